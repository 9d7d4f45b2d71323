/*
 * Holds a reply that pairs an auto-pay eligibility flag with a PayPal email address and a Meta
 * object. Each value has a plain getter and setter, and none of them is checked.
 */
package com.galtatia.models.payment.paypal;

import com.galtatia.models.meta.Meta;

public class PayPalEligibilityResponseModel {

   /**
    * Defaults to false until set, so an unset flag reads as not eligible.
    */
   private boolean auto_pay_eligible;
   private Meta meta;
   private String paypal_email;
   public PayPalEligibilityResponseModel(){

   }

   public boolean isAuto_pay_eligible(){
       return auto_pay_eligible;
   }

   public void setAuto_pay_eligible(boolean auto_pay_eligible){
       this.auto_pay_eligible = auto_pay_eligible;
   }

   public Meta getMeta(){
      return meta;
   }

   public void setMeta(Meta meta){
       this.meta = meta;
   }

   public String getPaypal_email(){
      return paypal_email;
   }

   public void setPaypal_email(String paypal_email){
       this.paypal_email = paypal_email;
   }

}
