/*
 * Holds a purchasable item as three strings for title, description and amount, with three preset
 * gift entries and a factory for a default skin purchase. Amounts are kept as two-decimal strings,
 * not numbers.
 */
package com.ixrilor.huochaiZZX.vivo.pay;

public class OrderItem {
    /**
     * These presets are static, non-final and mutable, so calling a setter on one changes it for
     * every user of that field.
     */
    public static OrderItem orderGift1 = new OrderItem("6元礼包", "6元礼包", "6.00");
    public static OrderItem orderGift2 = new OrderItem("28元礼包", "28元礼包", "28.00");
    public static OrderItem orderGift3 = new OrderItem("68元礼包", "68元礼包", "68.00");
    String orderTitle;
    String orderDesc;
    String orderAmount;

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public OrderItem(String orderTitle, String orderDesc, String orderAmount) {
        this.orderTitle = orderTitle;
        this.orderDesc = orderDesc;
        this.orderAmount = orderAmount;
    }

    /**
     * Builds a new instance on each call, so a caller can change it without affecting anyone else.
     */
    public static OrderItem getDefaultItem() {
        return new OrderItem("购买皮肤", "购买皮肤", "2.00");
    }
}
