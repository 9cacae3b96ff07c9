// Stand-in for the app's backend, not the real one: the paging rule of the server stand-in.
package com.zenbero.hsnew.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's lists send "page", counted from 1, and no page size; the stand-in pages by
 * PAGE_SIZE, or by "limit" when a request sends one. A page past the end is empty.
 */
public final class Paging {
    public static final int PAGE_SIZE = 10;

    private Paging() {
    }

    public static <T> List<T> page(List<T> all, Request req) {
        int page = Math.max(1, req.integer("page", 1));
        int size = Math.max(1, req.integer("limit", PAGE_SIZE));
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return new ArrayList<>(all.subList(from, to));
    }
}
