package com.zenbero.hsnew.entity.events;

/**
 * EventBus payload of event 524289: the number of goods in the cart, shown as the cart badge on
 * PJStoreZYActivity. Built from the cart count reply (BuyCarGoodsNumEntity.DataBean.getCount()).
 */
public class Carts {
    private int num;

    public Carts(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
