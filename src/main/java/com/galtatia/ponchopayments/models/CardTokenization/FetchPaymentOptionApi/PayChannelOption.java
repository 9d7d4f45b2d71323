/*
 * Describes one channel inside a PaymentMode's list: its code, name, icon and bank logo links, a
 * hybrid-disabled flag and a BalanceInfo, each held by a plain getter and setter.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class PayChannelOption {

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return ChannelName;
    }

    /**
     * The flag is a Boolean wrapper that is null until set, so unboxing it into a boolean without
     * a null check throws NullPointerException.
     */
    public Boolean getHybridDisabled() {
        return isHybridDisabled;
    }


    public String getIconUrl() {
        return iconUrl;
    }



    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * The field name starts with a capital letter, so this bare assignment reaches the field and
     * not the parameter.
     */
    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public void setHybridDisabled(Boolean hybridDisabled) {
        isHybridDisabled = hybridDisabled;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }


    private String bankLogoUrl;
    private Boolean isHybridDisabled;
    private String channelCode;
    private String ChannelName;
    private  String iconUrl;
    private BalanceInfo balanceInfo;
}
