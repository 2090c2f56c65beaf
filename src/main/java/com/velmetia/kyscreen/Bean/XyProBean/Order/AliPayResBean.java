package com.velmetia.kyscreen.Bean.XyProBean.Order;

/**
 * The server's answer to a pay request: data is the order string the pay SDK takes.
 */
public class AliPayResBean {
    private int errcode;
    private String errmsg;
    /**
     * The field names are the JSON keys Gson reads.
     */
    private String data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getData() {
        return data;
    }
}
