// Stand-in for the app's backend, not the real one: money arithmetic of the server stand-in.
package com.zenbero.hsnew.server;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Amounts are BigDecimal with 2 decimals; the store keeps them as text like "100.00" (which is
 * also how the replies carry them). Text that is not a number answers 参数解析错误.
 */
public final class Money {
    public static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);

    private Money() {
    }

    /** "12.3" -> 12.30; null or empty -> 0.00. */
    public static BigDecimal of(String text) {
        if (text == null || text.trim().isEmpty()) {
            return ZERO;
        }
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Reply.Fail(Reply.PARAM_ERROR, "参数解析错误");
        }
    }

    /** The amount a record holds under the key (0.00 when missing). */
    public static BigDecimal get(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? ZERO : of(value.getAsString());
    }

    /** Stores the amount as text with 2 decimals. */
    public static void set(JsonObject record, String key, BigDecimal amount) {
        record.addProperty(key, text(amount));
    }

    /** Adds (or with a negative amount takes) to the amount under the key and returns the new one. */
    public static BigDecimal add(JsonObject record, String key, BigDecimal amount) {
        BigDecimal sum = get(record, key).add(amount).setScale(2, RoundingMode.HALF_UP);
        set(record, key, sum);
        return sum;
    }

    public static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
