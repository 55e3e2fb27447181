/*
 * Builds navigation requests for the AndroidX Navigation library. Each factory returns a
 * NavDirections whose getActionId names an action resource and whose getArguments builds the
 * Bundle for the destination. The classes that carry arguments keep them in a private HashMap, and
 * only their chained setters fill it. getArguments writes every declared key and uses a default
 * for any key that was never set. A caller gets an instance from a factory, calls setters in any
 * order, and hands it to navigation, which reads the id and the Bundle. equals, hashCode and
 * toString all read the same map through the getters.
 */
package app.nav.directions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dortedex.net.R;
import com.dortedex.net.payment.models.ProductPayMethod;
import com.dortedex.net.ui.homePage.buyPackage.melderen.models.MeldeRenOrderResponse;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories. Each nested class that carries arguments has a private constructor,
 * so these methods are the only way to create one.
 */
public class HomeNavDirections {
  @NonNull
  public static NavDirections toNavAction() {
    // ActionOnlyNavDirections carries just the id, so the destination receives an empty Bundle.
    return new ActionOnlyNavDirections(R.id.toNavAction);
  }

  @NonNull
  public static BerandaToPaymentReceiptAction toPaymentReceiptAction() {
    // Each call returns a new instance with an empty map, so every argument starts unset and
    // getArguments sends its defaults until setters are called.
    return new BerandaToPaymentReceiptAction();
  }

  @NonNull
  public static BerandaToEntertainmentAction toEntertainmentAction() {
    return new BerandaToEntertainmentAction();
  }

  @NonNull
  public static BerandaToNewaliftimeAction toNewaliftimeAction() {
    return new BerandaToNewaliftimeAction();
  }

  /**
   * dataMeldeRenOrder starts absent here, so getArguments writes a null entry for it unless the
   * setter is called.
   */
  @NonNull
  public static BerandaToPayAtOutletReceiptAction toPayAtOutletReceiptAction() {
    return new BerandaToPayAtOutletReceiptAction();
  }

  @NonNull
  public static BerandaToPlaygroundAction toPlaygroundAction() {
    return new BerandaToPlaygroundAction();
  }

  @NonNull
  public static BerandaToPremiumSubscriptionAction toPremiumSubscriptionAction() {
    // Only type can be set on the result; detail has no setter and always goes out as its default.
    return new BerandaToPremiumSubscriptionAction();
  }

  public static class BerandaToPaymentReceiptAction implements NavDirections {
    /**
     * Raw map from argument name to value. A key is present only after its setter has run, and
     * getArguments and equals both test that presence, not just the value.
     */
    private final HashMap arguments = new HashMap();

    private BerandaToPaymentReceiptAction() {
    }

    @NonNull
    public BerandaToPaymentReceiptAction setPackagesList(@NonNull String packagesList) {
      // The @NonNull annotation is not checked at run time, so a null from the caller is rejected
      // here before it can enter the map as a set key.
      if (packagesList == null) {
        throw new IllegalArgumentException("Argument \"packagesList\" is marked as non-null but was passed a null value.");
      }
      // put replaces any earlier value, so a second call keeps the last value. Returning this lets
      // setters be chained.
      this.arguments.put("packagesList", packagesList);
      return this;
    }

    @NonNull
    public BerandaToPaymentReceiptAction setPhoneNum(@NonNull String phoneNum) {
      if (phoneNum == null) {
        throw new IllegalArgumentException("Argument \"phoneNum\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phoneNum", phoneNum);
      return this;
    }

    @NonNull
    public BerandaToPaymentReceiptAction setMethod(@NonNull String method) {
      if (method == null) {
        throw new IllegalArgumentException("Argument \"method\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("method", method);
      return this;
    }

    @NonNull
    public BerandaToPaymentReceiptAction setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // Every declared key is written whether set or not, so the destination always finds each
      // one. Only packagesList, phoneNum, method and type can differ from their defaults, because
      // only they have setters.
      Bundle __result = new Bundle();
      if (arguments.containsKey("recommendedVariantAbTest")) {
        String recommendedVariantAbTest = (String) arguments.get("recommendedVariantAbTest");
        __result.putString("recommendedVariantAbTest", recommendedVariantAbTest);
      } else {
        // No setter puts this key, so this branch always runs. The same holds for fromPackageType
        // and totalAmount, so all three always go out as empty strings.
        __result.putString("recommendedVariantAbTest", "");
      }
      if (arguments.containsKey("fromPackageType")) {
        String fromPackageType = (String) arguments.get("fromPackageType");
        __result.putString("fromPackageType", fromPackageType);
      } else {
        __result.putString("fromPackageType", "");
      }
      if (arguments.containsKey("totalAmount")) {
        String totalAmount = (String) arguments.get("totalAmount");
        __result.putString("totalAmount", totalAmount);
      } else {
        __result.putString("totalAmount", "");
      }
      if (arguments.containsKey("packagesList")) {
        String packagesList = (String) arguments.get("packagesList");
        __result.putString("packagesList", packagesList);
      } else {
        __result.putString("packagesList", "");
      }
      if (arguments.containsKey("phoneNum")) {
        String phoneNum = (String) arguments.get("phoneNum");
        __result.putString("phoneNum", phoneNum);
      } else {
        // The default is the four-letter text "null", not a Java null. A reader of the Bundle gets
        // a non-null String and must compare it with that text to tell that no phone number was
        // set.
        __result.putString("phoneNum", "null");
      }
      if (arguments.containsKey("method")) {
        String method = (String) arguments.get("method");
        __result.putString("method", method);
      } else {
        __result.putString("method", "null");
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      } else {
        __result.putString("type", "null");
      }
      if (arguments.containsKey("fromNumber")) {
        String fromNumber = (String) arguments.get("fromNumber");
        __result.putString("fromNumber", fromNumber);
      } else {
        // fromNumber and refId have no setter, so both always arrive as the text "null".
        __result.putString("fromNumber", "null");
      }
      if (arguments.containsKey("packageData")) {
        com.dortedex.net.ui.homePage.buyPackage.models.Package packageData = (com.dortedex.net.ui.homePage.buyPackage.models.Package) arguments.get("packageData");
        // The branch is chosen by the declared class, not the runtime value. A null value also
        // takes the Parcelable path, because Parcelable.class.cast(null) returns null without
        // checking, so a null never reaches the exception below.
        if (Parcelable.class.isAssignableFrom(com.dortedex.net.ui.homePage.buyPackage.models.Package.class) || packageData == null) {
          __result.putParcelable("packageData", Parcelable.class.cast(packageData));
        } else if (Serializable.class.isAssignableFrom(com.dortedex.net.ui.homePage.buyPackage.models.Package.class)) {
          __result.putSerializable("packageData", Serializable.class.cast(packageData));
        } else {
          // Reached only for a non-null value whose declared type is neither Parcelable nor
          // Serializable. The result depends on the class alone, so a given type either always
          // passes or always throws.
          throw new UnsupportedOperationException(com.dortedex.net.ui.homePage.buyPackage.models.Package.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // No setter puts packageData, so this branch always runs and stores a null entry, which
        // keeps the key present in the Bundle.
        __result.putSerializable("packageData", null);
      }
      if (arguments.containsKey("desc")) {
        String desc = (String) arguments.get("desc");
        __result.putString("desc", desc);
      } else {
        __result.putString("desc", "");
      }
      if (arguments.containsKey("refId")) {
        String refId = (String) arguments.get("refId");
        __result.putString("refId", refId);
      } else {
        __result.putString("refId", "null");
      }
      if (arguments.containsKey("raffleStatus")) {
        boolean raffleStatus = (boolean) arguments.get("raffleStatus");
        __result.putBoolean("raffleStatus", raffleStatus);
      } else {
        // raffleStatus cannot be set on this action, so false is always written.
        __result.putBoolean("raffleStatus", false);
      }
      if (arguments.containsKey("inquiryData")) {
        ProductPayMethod inquiryData = (ProductPayMethod) arguments.get("inquiryData");
        if (Parcelable.class.isAssignableFrom(ProductPayMethod.class) || inquiryData == null) {
          __result.putParcelable("inquiryData", Parcelable.class.cast(inquiryData));
        } else if (Serializable.class.isAssignableFrom(ProductPayMethod.class)) {
          __result.putSerializable("inquiryData", Serializable.class.cast(inquiryData));
        } else {
          throw new UnsupportedOperationException(ProductPayMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // inquiryData has no setter either, so, like packageData, it is always sent as a null
        // entry.
        __result.putSerializable("inquiryData", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Navigation finds the action by this resource id and passes the Bundle from getArguments to
      // the destination of that action.
      return R.id.actionBerandaToPaymentReceiptFragment;
    }

    @NonNull
    public String getRecommendedVariantAbTest() {
      // Reads the map, not the Bundle. When the key was never set it returns null, not the empty
      // string that getArguments sends, and no setter puts this key.
      return (String) arguments.get("recommendedVariantAbTest");
    }

    @NonNull
    public String getFromPackageType() {
      return (String) arguments.get("fromPackageType");
    }

    @NonNull
    public String getTotalAmount() {
      return (String) arguments.get("totalAmount");
    }

    @NonNull
    public String getPackagesList() {
      return (String) arguments.get("packagesList");
    }

    @NonNull
    public String getPhoneNum() {
      // Returns null until setPhoneNum has been called, even though the Bundle would carry the
      // text "null" in that case.
      return (String) arguments.get("phoneNum");
    }

    @NonNull
    public String getMethod() {
      return (String) arguments.get("method");
    }

    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @NonNull
    public String getFromNumber() {
      return (String) arguments.get("fromNumber");
    }

    @Nullable
    public com.dortedex.net.ui.homePage.buyPackage.models.Package getPackageData() {
      // Always null here, since nothing puts packageData into the map.
      return (com.dortedex.net.ui.homePage.buyPackage.models.Package) arguments.get("packageData");
    }

    @NonNull
    public String getDesc() {
      return (String) arguments.get("desc");
    }

    @NonNull
    public String getRefId() {
      return (String) arguments.get("refId");
    }

    /**
     * The stored Boolean is unboxed when present, otherwise false is returned, as in getArguments.
     * equals, hashCode and toString all call it.
     */
    public boolean getRaffleStatus() {
      return arguments.get("raffleStatus") != null && (boolean) arguments.get("raffleStatus");
    }

    @Nullable
    public ProductPayMethod getInquiryData() {
      return (ProductPayMethod) arguments.get("inquiryData");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BerandaToPaymentReceiptAction that = (BerandaToPaymentReceiptAction) object;
      // Presence is compared before value for every key. Because the setters reject null, a
      // present key here always holds a non-null String.
      if (arguments.containsKey("recommendedVariantAbTest") != that.arguments.containsKey("recommendedVariantAbTest")) {
        return false;
      }
      if (getRecommendedVariantAbTest() != null ? !getRecommendedVariantAbTest().equals(that.getRecommendedVariantAbTest()) : that.getRecommendedVariantAbTest() != null) {
        return false;
      }
      if (arguments.containsKey("fromPackageType") != that.arguments.containsKey("fromPackageType")) {
        return false;
      }
      if (getFromPackageType() != null ? !getFromPackageType().equals(that.getFromPackageType()) : that.getFromPackageType() != null) {
        return false;
      }
      if (arguments.containsKey("totalAmount") != that.arguments.containsKey("totalAmount")) {
        return false;
      }
      if (getTotalAmount() != null ? !getTotalAmount().equals(that.getTotalAmount()) : that.getTotalAmount() != null) {
        return false;
      }
      if (arguments.containsKey("packagesList") != that.arguments.containsKey("packagesList")) {
        return false;
      }
      if (getPackagesList() != null ? !getPackagesList().equals(that.getPackagesList()) : that.getPackagesList() != null) {
        return false;
      }
      if (arguments.containsKey("phoneNum") != that.arguments.containsKey("phoneNum")) {
        return false;
      }
      if (getPhoneNum() != null ? !getPhoneNum().equals(that.getPhoneNum()) : that.getPhoneNum() != null) {
        return false;
      }
      if (arguments.containsKey("method") != that.arguments.containsKey("method")) {
        return false;
      }
      if (getMethod() != null ? !getMethod().equals(that.getMethod()) : that.getMethod() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("fromNumber") != that.arguments.containsKey("fromNumber")) {
        return false;
      }
      if (getFromNumber() != null ? !getFromNumber().equals(that.getFromNumber()) : that.getFromNumber() != null) {
        return false;
      }
      if (arguments.containsKey("packageData") != that.arguments.containsKey("packageData")) {
        return false;
      }
      if (getPackageData() != null ? !getPackageData().equals(that.getPackageData()) : that.getPackageData() != null) {
        return false;
      }
      if (arguments.containsKey("desc") != that.arguments.containsKey("desc")) {
        return false;
      }
      if (getDesc() != null ? !getDesc().equals(that.getDesc()) : that.getDesc() != null) {
        return false;
      }
      if (arguments.containsKey("refId") != that.arguments.containsKey("refId")) {
        return false;
      }
      if (getRefId() != null ? !getRefId().equals(that.getRefId()) : that.getRefId() != null) {
        return false;
      }
      if (arguments.containsKey("raffleStatus") != that.arguments.containsKey("raffleStatus")) {
        return false;
      }
      // The primitive results are compared, so an absent key and a stored false would agree here.
      // Only the presence check above tells them apart.
      if (getRaffleStatus() != that.getRaffleStatus()) {
        return false;
      }
      if (arguments.containsKey("inquiryData") != that.arguments.containsKey("inquiryData")) {
        return false;
      }
      if (getInquiryData() != null ? !getInquiryData().equals(that.getInquiryData()) : that.getInquiryData() != null) {
        return false;
      }
      // getActionId returns a constant, so two objects that passed the class check always agree
      // here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each getter result in with the multiplier 31, using 0 for null, then adds the action
      // id. Overflow wraps silently. Presence is not hashed, which still fits equals, since equal
      // objects hold equal values.
      int result = 1;
      result = 31 * result + (getRecommendedVariantAbTest() != null ? getRecommendedVariantAbTest().hashCode() : 0);
      result = 31 * result + (getFromPackageType() != null ? getFromPackageType().hashCode() : 0);
      result = 31 * result + (getTotalAmount() != null ? getTotalAmount().hashCode() : 0);
      result = 31 * result + (getPackagesList() != null ? getPackagesList().hashCode() : 0);
      result = 31 * result + (getPhoneNum() != null ? getPhoneNum().hashCode() : 0);
      result = 31 * result + (getMethod() != null ? getMethod().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getFromNumber() != null ? getFromNumber().hashCode() : 0);
      result = 31 * result + (getPackageData() != null ? getPackageData().hashCode() : 0);
      result = 31 * result + (getDesc() != null ? getDesc().hashCode() : 0);
      result = 31 * result + (getRefId() != null ? getRefId().hashCode() : 0);
      // A true value adds 1, and false or unset adds 0.
      result = 31 * result + (getRaffleStatus() ? 1 : 0);
      result = 31 * result + (getInquiryData() != null ? getInquiryData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Values come from the getters, so unset String keys print as null here, not as the defaults
      // that getArguments sends.
      return "ActionActionBerandaToPaymentReceiptFragment(actionId=" + getActionId() + "){"
          + "recommendedVariantAbTest=" + getRecommendedVariantAbTest()
          + ", fromPackageType=" + getFromPackageType()
          + ", totalAmount=" + getTotalAmount()
          + ", packagesList=" + getPackagesList()
          + ", phoneNum=" + getPhoneNum()
          + ", method=" + getMethod()
          + ", type=" + getType()
          + ", fromNumber=" + getFromNumber()
          + ", packageData=" + getPackageData()
          + ", desc=" + getDesc()
          + ", refId=" + getRefId()
          + ", raffleStatus=" + getRaffleStatus()
          + ", inquiryData=" + getInquiryData()
          + "}";
    }
  }

  /**
   * This class has no setter, so categoryArgs is never present. Every instance therefore sends the
   * text "null", equals every other instance, and has the same hash.
   */
  public static class BerandaToEntertainmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private BerandaToEntertainmentAction() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryArgs")) {
        String categoryArgs = (String) arguments.get("categoryArgs");
        __result.putString("categoryArgs", categoryArgs);
      } else {
        __result.putString("categoryArgs", "null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionBerandaToEntertainmentFragment;
    }

    @NonNull
    public String getCategoryArgs() {
      return (String) arguments.get("categoryArgs");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BerandaToEntertainmentAction that = (BerandaToEntertainmentAction) object;
      if (arguments.containsKey("categoryArgs") != that.arguments.containsKey("categoryArgs")) {
        return false;
      }
      if (getCategoryArgs() != null ? !getCategoryArgs().equals(that.getCategoryArgs()) : that.getCategoryArgs() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With categoryArgs absent, the first step gives 31 * 1 + 0 = 31, so the hash is 31 * 31 +
      // actionId, that is 961 plus the id.
      result = 31 * result + (getCategoryArgs() != null ? getCategoryArgs().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBerandaToEntertainmentFragment(actionId=" + getActionId() + "){"
          + "categoryArgs=" + getCategoryArgs()
          + "}";
    }
  }

  /**
   * Carries one String, navigateTo. An instance made without setNavigateTo sends the text "null",
   * and its getter returns null.
   */
  public static class BerandaToNewaliftimeAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private BerandaToNewaliftimeAction() {
    }

    @NonNull
    public BerandaToNewaliftimeAction setNavigateTo(@NonNull String navigateTo) {
      if (navigateTo == null) {
        throw new IllegalArgumentException("Argument \"navigateTo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateTo", navigateTo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("navigateTo")) {
        String navigateTo = (String) arguments.get("navigateTo");
        __result.putString("navigateTo", navigateTo);
      } else {
        __result.putString("navigateTo", "null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionBerandaToNewaliftime;
    }

    @NonNull
    public String getNavigateTo() {
      return (String) arguments.get("navigateTo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BerandaToNewaliftimeAction that = (BerandaToNewaliftimeAction) object;
      if (arguments.containsKey("navigateTo") != that.arguments.containsKey("navigateTo")) {
        return false;
      }
      if (getNavigateTo() != null ? !getNavigateTo().equals(that.getNavigateTo()) : that.getNavigateTo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNavigateTo() != null ? getNavigateTo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBerandaToNewaliftime(actionId=" + getActionId() + "){"
          + "navigateTo=" + getNavigateTo()
          + "}";
    }
  }

  /**
   * Same shape as the previous class but bound to its own action id. The class check in equals
   * keeps an instance of one from equalling an instance of the other.
   */
  public static class BerandaToPlaygroundAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private BerandaToPlaygroundAction() {
    }

    @NonNull
    public BerandaToPlaygroundAction setNavigateTo(@NonNull String navigateTo) {
      if (navigateTo == null) {
        throw new IllegalArgumentException("Argument \"navigateTo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateTo", navigateTo);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("navigateTo")) {
        String navigateTo = (String) arguments.get("navigateTo");
        __result.putString("navigateTo", navigateTo);
      } else {
        __result.putString("navigateTo", "null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionBerandaToPlayground;
    }

    @NonNull
    public String getNavigateTo() {
      return (String) arguments.get("navigateTo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BerandaToPlaygroundAction that = (BerandaToPlaygroundAction) object;
      if (arguments.containsKey("navigateTo") != that.arguments.containsKey("navigateTo")) {
        return false;
      }
      if (getNavigateTo() != null ? !getNavigateTo().equals(that.getNavigateTo()) : that.getNavigateTo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getNavigateTo() != null ? getNavigateTo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBerandaToPlayground(actionId=" + getActionId() + "){"
          + "navigateTo=" + getNavigateTo()
          + "}";
    }
  }

  /**
   * Unlike the String arguments of the other actions, dataMeldeRenOrder may be null.
   */
  public static class BerandaToPayAtOutletReceiptAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private BerandaToPayAtOutletReceiptAction() {
    }

    @NonNull
    public BerandaToPayAtOutletReceiptAction setDataMeldeRenOrder(
        @Nullable MeldeRenOrderResponse dataMeldeRenOrder) {
      // Null is not rejected and is stored as a real entry, so containsKey becomes true even for a
      // null order.
      this.arguments.put("dataMeldeRenOrder", dataMeldeRenOrder);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("dataMeldeRenOrder")) {
        MeldeRenOrderResponse dataMeldeRenOrder = (MeldeRenOrderResponse) arguments.get("dataMeldeRenOrder");
        // For a null value the condition holds whatever the type, so a null set through the setter
        // is written with putParcelable, while an unset key goes through putSerializable below.
        // Either way the Bundle holds null under this key.
        if (Parcelable.class.isAssignableFrom(MeldeRenOrderResponse.class) || dataMeldeRenOrder == null) {
          __result.putParcelable("dataMeldeRenOrder", Parcelable.class.cast(dataMeldeRenOrder));
        } else if (Serializable.class.isAssignableFrom(MeldeRenOrderResponse.class)) {
          __result.putSerializable("dataMeldeRenOrder", Serializable.class.cast(dataMeldeRenOrder));
        } else {
          throw new UnsupportedOperationException(MeldeRenOrderResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("dataMeldeRenOrder", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The destination reads dataMeldeRenOrder from the Bundle built above under this action id.
      return R.id.actionBerandaToPayAtOutletReceiptFragment;
    }

    @Nullable
    public MeldeRenOrderResponse getDataMeldeRenOrder() {
      return (MeldeRenOrderResponse) arguments.get("dataMeldeRenOrder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BerandaToPayAtOutletReceiptAction that = (BerandaToPayAtOutletReceiptAction) object;
      // An instance after setDataMeldeRenOrder(null) keeps the key present, so it does not equal a
      // new instance. Both still return null from the getter and both Bundles hold null.
      if (arguments.containsKey("dataMeldeRenOrder") != that.arguments.containsKey("dataMeldeRenOrder")) {
        return false;
      }
      if (getDataMeldeRenOrder() != null ? !getDataMeldeRenOrder().equals(that.getDataMeldeRenOrder()) : that.getDataMeldeRenOrder() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null order and an unset key both add 0, so those two unequal instances share a hash,
      // which the hashCode contract allows.
      result = 31 * result + (getDataMeldeRenOrder() != null ? getDataMeldeRenOrder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBerandaToPayAtOutletReceiptFragment(actionId=" + getActionId() + "){"
          + "dataMeldeRenOrder=" + getDataMeldeRenOrder()
          + "}";
    }
  }

  public static class BerandaToPremiumSubscriptionAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    private BerandaToPremiumSubscriptionAction() {
    }

    @NonNull
    public BerandaToPremiumSubscriptionAction setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("detail")) {
        String detail = (String) arguments.get("detail");
        __result.putString("detail", detail);
      } else {
        // detail has no setter, so this empty-string default is always what gets sent.
        __result.putString("detail", "");
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      } else {
        // Unlike the receipt action, an unset type here defaults to an empty string, not the text
        // "null".
        __result.putString("type", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionBerandaToPremiumSubscriptionFragment;
    }

    @NonNull
    public String getDetail() {
      // Always returns null, because nothing puts detail into the map, even though getArguments
      // sends an empty string.
      return (String) arguments.get("detail");
    }

    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      BerandaToPremiumSubscriptionAction that = (BerandaToPremiumSubscriptionAction) object;
      if (arguments.containsKey("detail") != that.arguments.containsKey("detail")) {
        return false;
      }
      if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset keys print as null here, not as the empty strings that getArguments sends.
      return "ActionBerandaToPremiumSubscriptionFragment(actionId=" + getActionId() + "){"
          + "detail=" + getDetail()
          + ", type=" + getType()
          + "}";
    }
  }
}
