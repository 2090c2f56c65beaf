/*
 * Order record for a pay request: thirteen string fields set once by the constructor, with no
 * getters or setters. The snake_case field names are kept as they stand because reflection-based
 * JSON writers take them as keys.
 */
package com.velmetia.kyscreen.Bean.XyProBean.Order;

/**
 * A VIP order as the server stores it. Amounts are in fen.
 */
public class PayBean {
    private String order_no;
    private String order_name;
    private String order_detail;
    private String pay_type;
    private String dev_id;
    private String app_name;
    private String pack_name;
    /**
     * money is held as a string, and the constructor takes it as given without checking its
     * format.
     */
    private String money;
    private String vip_level;
    private String vip_level_name;
    private String create_time;
    private String company;
    private String pay_app_id;

    /**
     * The arguments go to the fields in declaration order. All of them are Strings, so arguments
     * passed in the wrong order still compile.
     */
    public PayBean(String order_no, String order_name, String order_detail, String pay_type, String dev_id, String app_name, String pack_name,
                   String money, String vip_level, String vip_level_name, String create_time, String company, String pay_app_id) {
        this.order_no = order_no;
        this.order_name = order_name;
        this.order_detail = order_detail;
        this.pay_type = pay_type;
        this.dev_id = dev_id;
        this.app_name = app_name;
        this.pack_name = pack_name;
        this.money = money;
        this.vip_level = vip_level;
        this.vip_level_name = vip_level_name;
        this.create_time = create_time;
        this.company = company;
        this.pay_app_id = pay_app_id;
    }
}
