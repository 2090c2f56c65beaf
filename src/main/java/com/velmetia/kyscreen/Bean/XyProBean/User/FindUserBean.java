package com.velmetia.kyscreen.Bean.XyProBean.User;

/**
 * Finds a user by one of its fields: flagName is the field, flagValue its value.
 */
public class FindUserBean {
    /**
     * Both values are sent as written; flagName is not checked against the user's fields.
     */
    private String flagName;
    private String flagValue;

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
