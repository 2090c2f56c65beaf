package com.velmetia.kyscreen.Bean.XyProBean;

/**
 * The app server's answer: errcode 1 on success, else errmsg says why.
 */
public class BasicResBean {
    private int errcode;
    private String errmsg;
    /**
     * Gson fills this with maps, lists, strings or doubles; typed beans come from getRealResBean.
     */
    private Object data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public Object getData() {
        return data;
    }
}
