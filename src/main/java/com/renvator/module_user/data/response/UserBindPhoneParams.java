/*
 * Mutable parameter bean of six nullable String fields: area, business code, old phone, phone,
 * random string and region. Each has a plain getter and setter that stores or returns the value as
 * given, so any field is null until it is set.
 */
package com.renvator.module_user.data.response;

import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class UserBindPhoneParams {
   /**
    * Compose stability metadata for this class. Its public setters let any holder of an instance
    * change its fields.
    */
   public static final int $stable = 8;
   @Nullable
   private String area;
   @Nullable
   private String businessCode;
   @Nullable
   private String oldPhone;
   @Nullable
   private String phone;
   @Nullable
   private String randomStr;
   @Nullable
   private String region;

   @Nullable
   public final String getArea() {
      return this.area;
   }

   @Nullable
   public final String getBusinessCode() {
      return this.businessCode;
   }

   @Nullable
   public final String getOldPhone() {
      return this.oldPhone;
   }

   @Nullable
   public final String getPhone() {
      return this.phone;
   }

   @Nullable
   public final String getRandomStr() {
      return this.randomStr;
   }

   @Nullable
   public final String getRegion() {
      return this.region;
   }

   public final void setArea(@Nullable String area) {
      this.area = area;
   }

   public final void setBusinessCode(@Nullable String businessCode) {
      this.businessCode = businessCode;
   }

   public final void setOldPhone(@Nullable String oldPhone) {
      this.oldPhone = oldPhone;
   }

   public final void setPhone(@Nullable String phone) {
      // Stores the value as is, with no trimming or format check; passing null clears it.
      this.phone = phone;
   }

   public final void setRandomStr(@Nullable String randomStr) {
      this.randomStr = randomStr;
   }

   public final void setRegion(@Nullable String region) {
      this.region = region;
   }
}
