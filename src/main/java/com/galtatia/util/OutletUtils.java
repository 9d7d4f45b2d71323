/*
 * Keeps the selected outlet and its service types in app settings and answers whether ordering is
 * possible now or later. updateOutletData fetches the catalog synchronously, so it must run off
 * the main thread. It parses the outlet and writes its fields to preferences. It then derives the
 * take-away, dine-in and delivery flags, which the isIs helpers read back through a lazily loaded
 * static cache. The remaining helpers compare the last outlet timing's sob and cob strings with
 * the device clock. They also toggle refresh and redirect flags held in Constants.
 */
package com.galtatia.util;

import android.content.Context;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.models.NearbyOutletRequest;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.OutletServiceType;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outletStructured.OutletServiceTypeDetail;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.outletStatusStrip.OutletStatus;
import com.galtatia.parser.ParseOutletData;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class OutletUtils {
    private static Outlet outletData;
    private static OutletServiceTypeDetail outletServiceTypeDetail;

    /**
     * Re-fetches the catalog for the current location and stores the refreshed outlet.
     * Returns false only when the response meta code is 301.
     */
    public static boolean updateOutletData(Context context, final SOutlet outletId) {
        // Clearing the flag here also leaves OUTLET_DATA_REFRESHED untouched; it becomes true only
        // after a parse that is not a 301.
        setShouldRefreshHome(false);

        try {
            final String nearbyOutletResponse = OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_CATALOG(AddressUtil.getLatLngV2(), null, null, null)))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(OkHttpTask.REQ_SYNC)
                    .setHeader(new HashMap<>())
                    .setCallback(null)
                    .enableCache(true)
                    .build()
                    .executeSync("");

            // Any failure from here to the end, whether network, JSON or a missing field, is
            // recorded to Crashlytics and the method still returns true.
            JSONObject responseJson = new JSONObject(nearbyOutletResponse);
            LogUtils.verbose("outlet refresh:", nearbyOutletResponse);
            NearbyOutletRequest nearbyOutletRequest = new Gson().fromJson(responseJson.toString(), NearbyOutletRequest.class);
            if (nearbyOutletRequest.getMeta().getCode() != 301) {
                nearbyOutletRequest.setOutlet(ParseOutletData.getOutletFromOutletV2(nearbyOutletRequest.getOutlet(), Util.getDeviceDPI(context), false));
                Constants.OUTLET_DATA_REFRESHED = true;
            } else {
                return false;
            }

            // The structured outlet is saved as JSON under PREF_SOUTLET, beside the individual
            // fields that other code reads by key.
            SOutlet outlet1 = ParseOutletData.parseData(nearbyOutletRequest.getOutlet());
            AppSettings.setValue(context, "PREF_SOUTLET", new Gson().toJson(outlet1));
            AppSettings.setValue(context, "PREF_ISDEFAULT_LOC", "");
            AppSettings.setValue(context, "PREF_MENU_ID", "" + outlet1.getMenu_id());
            AppSettings.setValue(context, "PREF_OPENS_AT", "" + nearbyOutletRequest.getOutlet().getOpens_at());
            AppSettings.setValue(context, "PREF_OUTLET_ID", "" + outlet1.getId());
            AppSettings.setValue(context, "PREF_MENU_ID", "" + outlet1.getMenu_id());
            AppSettings.setValue(context, "PREF_MAX_ITEM_QUANTITY", String.valueOf(nearbyOutletRequest.getOutlet().getMax_item_quantity()));
            AppSettings.setValue(context, "PREF_MAX_TOTAL_QUANTITY", String.valueOf(nearbyOutletRequest.getOutlet().getMax_total_quantity()));

            List<OutletServiceType> outletServiceTypeList = new ArrayList<>();
            boolean isDelivery = false, isTakeAway = false, isDineIn = false;

            // Each service type is kept in the list. The three flags are set by comparing its
            // code, ignoring case, with localized strings, so an unmatched code sets no flag.
            for (int i = 0; i < nearbyOutletRequest.getOutlet().getOutlet_service_types().size(); i++) {
                outletServiceTypeList.add(nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i));
                if (nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(context.getString(R.string.msg_take_away))) {
                    isTakeAway = true;
                } else if (nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(context.getString(R.string.msg_dine_in))) {
                    isDineIn = true;
                } else if (nearbyOutletRequest.getOutlet().getOutlet_service_types().get(i).getCode().equalsIgnoreCase(context.getString(R.string.msg_delivery))) {
                    isDelivery = true;
                }
            }

            OutletServiceTypeDetail outletServiceTypeDetail = new OutletServiceTypeDetail();
            outletServiceTypeDetail.setDelivery(isDelivery);
            outletServiceTypeDetail.setTakeAway(isTakeAway);
            outletServiceTypeDetail.setDineIn(isDineIn);
            outletServiceTypeDetail.setAddressId(nearbyOutletRequest.getOutlet().getAddress_id());

            // The setter both caches the detail in the static field and persists it as JSON, so
            // getOutletServiceTypeDetail can restore it after a restart.
            OutletUtils.setOutletServiceTypeDetail(outletServiceTypeDetail);
            // The cart is re-checked only after the new outlet is stored, so it is validated
            // against the refreshed outlet.
            CartUtils.checkCartItemsForOutletId(context, CartUtils.getListOfItemsInCart());
            Util.setIsCnaDataRefreshed(true);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        return true;
    }


    public static boolean shouldShowDeliverNow(final SOutlet outlet) {
        if (outlet == null) {
            return false;
        }

        // Ordering now needs a real, non-default outlet that is both active and currently open.
        return !outlet.isDflt() && outlet.isActive() && (outlet.isOpen());
    }

    public static boolean shouldShowDeliverLater(final SOutlet outlet) {
        if (outlet == null) {
            return false;
        }

        // Ordering later additionally needs at least one pre-order slot left today, as computed by
        // checkForSlots.
        return !outlet.isDflt() && outlet.isActive() && outlet.isPreorder_available() && OutletUtils.checkForSlots(outlet);
    }

    /**
     * The cart is offered only where an order can be placed, now or for later.
     */
    public static boolean shouldShowCartIcon(final SOutlet outlet) {
        return shouldShowDeliverNow(outlet) || shouldShowDeliverLater(outlet);
    }

    /**
     * Decides whether a pre-order slot remains by building the earliest slot (minTime) and the
     * latest (maxTime) from the last outlet timing. Any exception, such as an empty timing list or
     * an unparseable time, yields false.
     */
    private static boolean checkForSlots(SOutlet outlet) {
        Calendar calendarSob = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        // The next slot is the following quarter hour, moved an hour ahead. At 10:20, nextMins is
        // 20/15*15+15 = 30 and nextHour is 11, giving 11:30. At 10:50, nextMins is 60 % 60 = 0,
        // and because 50/15 is 3, nextHour becomes 12, giving 12:00.
        int nextHour = calendar.get(Calendar.HOUR_OF_DAY) + 1;
        int nextMins = calendar.get(Calendar.MINUTE) / 15 * 15 + 15;

        nextMins = nextMins % 60;

        if (calendar.get(Calendar.MINUTE) / 15 == 3) {
            nextHour = calendar.get(Calendar.HOUR_OF_DAY) + 2;
        }

        Timepoint minTime;
        Timepoint maxTime;

        try {
            OutletTimings outletTiming = outlet.getOutlet_timings().get(outlet.getOutlet_timings().size() - 1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            java.util.Date date = simpleDateFormat.parse(outletTiming.getSob_time());
            Date cobDate = simpleDateFormat.parse(outletTiming.getCob_time());
            Calendar sobCalendar = Calendar.getInstance();
            Calendar cobCalendar = Calendar.getInstance();
            sobCalendar.setTime(date);
            cobCalendar.setTime(cobDate);
            calendarSob.setTime(simpleDateFormat.parse(outletTiming.getSob_time()));
            Date sobDate = simpleDateFormat.parse(outletTiming.getSob_time());
            Calendar temp = Calendar.getInstance();
            temp.setTime(sobDate);

            // When today's day of month differs from the sob day, the next slot always becomes
            // minTime, because nextHour is never below 0. The cob time is the limit.
            if (calendar.get(Calendar.DATE) != temp.get(Calendar.DATE)) {
                minTime = new Timepoint(0, 0);
                if (nextHour >= minTime.getHour()) {
                    minTime = new Timepoint(nextHour, nextMins);
                }
                maxTime = new Timepoint(cobCalendar.get(Calendar.HOUR_OF_DAY), cobCalendar.get(Calendar.MINUTE), 0);
            } else if (date.getDate() == cobDate.getDate()) {
                // When sob and cob fall on the same day of month, no slot is offered once the time
                // is past 22:45.
                if (calendar.get(Calendar.HOUR_OF_DAY) > 22 || calendar.get(Calendar.HOUR_OF_DAY) >= 22 && calendar.get(Calendar.MINUTE) > 45) {
                    return false;
                }
                // The earliest slot from sob is one hour after it, or the next hour but one at :00
                // when the sob minute is 45 or more. For example, sob 09:50 gives 11:00 and sob
                // 09:20 gives 10:20.
                if (sobCalendar.get(Calendar.MINUTE) / 15 > 2) {
                    minTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 2, 0);
                } else {
                    minTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 1, sobCalendar.get(Calendar.MINUTE));
                }
                // The next slot from the current time replaces the sob-based one only when its
                // hour is not earlier and the outlet is open or inactive.
                if (nextHour >= minTime.getHour() && (outlet.isOpen() || !outlet.isActive())) {
                    minTime = new Timepoint(nextHour, nextMins);
                }
                maxTime = new Timepoint(cobCalendar.get(Calendar.HOUR_OF_DAY), cobCalendar.get(Calendar.MINUTE), 0);

            } else {
                // This branch is reached when cob falls on a later day than sob. After 22:45 the
                // start wraps past midnight with % 24, so 23:50 gives (23+2) % 24 = 1, that is
                // 01:00.
                if (calendar.get(Calendar.HOUR_OF_DAY) > 22 || calendar.get(Calendar.HOUR_OF_DAY) >= 22 && calendar.get(Calendar.MINUTE) > 45) {
                    if (calendar.get(Calendar.MINUTE) / 15 > 2) {
                        minTime = new Timepoint((calendar.get(Calendar.HOUR_OF_DAY) + 2) % 24, 0);
                    } else {
                        minTime = new Timepoint((calendar.get(Calendar.HOUR_OF_DAY) + 1) % 24, nextMins);
                    }
                    maxTime = new Timepoint(cobCalendar.get(Calendar.HOUR_OF_DAY), cobCalendar.get(Calendar.MINUTE), 0);
                } else {
                    if (sobCalendar.get(Calendar.MINUTE) / 15 > 2) {
                        minTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 2, 0);
                    } else {
                        minTime = new Timepoint(sobCalendar.get(Calendar.HOUR_OF_DAY) + 1, sobCalendar.get(Calendar.MINUTE));
                    }
                    if (nextHour >= minTime.getHour() && (outlet.isOpen() || !outlet.isActive())) {
                        minTime = new Timepoint(nextHour, nextMins);
                    }
                    // Before 22:45 on a cob-next-day timing, the limit is the end of the current
                    // day rather than the cob time.
                    maxTime = new Timepoint(23, 59, 59);
                }
            }

            // A slot exists when minTime is in an earlier hour than maxTime, or in the same hour
            // at or before its minute. For example, min 21:30 against max 21:15 gives false.
            if (minTime.getHour() > maxTime.getHour()) {
                return false;
            } else return minTime.getHour() != maxTime.getHour() || minTime.getMinute() <= maxTime.getMinute();

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        return false;
    }

    public static boolean shouldRefreshData() {
        return Constants.SHOULD_REFRESH_HOME;
    }

    /**
     * Requesting a home refresh also marks the outlet data as not refreshed, until
     * updateOutletData parses a non-301 response again.
     */
    public static void setShouldRefreshHome(boolean shouldRefreshHome) {
        if (shouldRefreshHome) {
            Constants.OUTLET_DATA_REFRESHED = false;
        }
        Constants.SHOULD_REFRESH_HOME = shouldRefreshHome;
    }

    public static boolean shouldRefreshPSLA() {
        return Constants.SHOULD_REFRESH_PSLA;
    }

    public static void setShouldRefreshPSLA(boolean isShouldRefreshPsla) {
        Constants.SHOULD_REFRESH_PSLA = isShouldRefreshPsla;
    }

    /**
     * A status curtain is shown only with a message and heading present and a code other than 601,
     * 602 or 301. This overload also requires an outlet.
     */
    public static boolean validateMetaConditionsOutletStatusCurtain(Meta meta, SOutlet outlet) {
        return meta != null && outlet != null && meta.getMessage() != null && meta.getHeading() != null && (meta.getCode() != 601 && meta.getCode() != 602 && meta.getCode() != 301);
    }

    public static boolean validateMetaConditionsOutletStatusCurtain(Meta meta) {
        return meta != null && meta.getMessage() != null && meta.getHeading() != null && (meta.getCode() != 601 && meta.getCode() != 602 && meta.getCode() != 301);
    }

    /**
     * Same rule as the Meta overloads, but it reads the fields of an OutletStatus and treats empty
     * strings as missing.
     */
    public static boolean validateMetaConditionsOutletStatusCurtainViaOutletData(OutletStatus outletData) {
        return outletData != null && !outletData.message.isEmpty() && !outletData.heading.isEmpty() && (outletData.code != 601 && outletData.code != 602 && outletData.code != 301);
    }

    public static boolean shouldRedirectToHome() {
        return Constants.SHOULD_REDIRECT_HOME;
    }

    public static void setShouldRedirectHome(boolean shouldRedirectHome) {
        Constants.SHOULD_REDIRECT_HOME = shouldRedirectHome;
    }

    /**
     * On first use the detail is restored from PREF_OUTLET_SERVICE_DETAILS. With nothing stored,
     * Gson parses "" to null, so the isIs helpers below return false and getAddressId returns "".
     */
    public static OutletServiceTypeDetail getOutletServiceTypeDetail() {
        if (null == outletServiceTypeDetail) {
            OutletUtils.setOutletServiceTypeDetail(new Gson().fromJson(AppSettings.getValue(Box8Application.getInstance(), "PREF_OUTLET_SERVICE_DETAILS", ""), OutletServiceTypeDetail.class));
        }
        return OutletUtils.outletServiceTypeDetail;
    }

    public static void setOutletServiceTypeDetail(OutletServiceTypeDetail outletServiceTypeDetail) {
        OutletUtils.outletServiceTypeDetail = outletServiceTypeDetail;
        AppSettings.setValue(Box8Application.getInstance(), "PREF_OUTLET_SERVICE_DETAILS", new Gson().toJson(outletServiceTypeDetail));
    }

    public static boolean isIsTakeAway() {
        return null != OutletUtils.getOutletServiceTypeDetail() && OutletUtils.getOutletServiceTypeDetail().isTakeAway();
    }

    public static boolean isIsDelivery() {
        return null != OutletUtils.getOutletServiceTypeDetail() && OutletUtils.getOutletServiceTypeDetail().isDelivery();
    }

    public static boolean isIsDineIn() {
        return null != OutletUtils.getOutletServiceTypeDetail() && OutletUtils.getOutletServiceTypeDetail().isDineIn();
    }

    public static String getAddressId() {
        return OutletUtils.getOutletServiceTypeDetail() != null ? OutletUtils.getOutletServiceTypeDetail().getAddressId() : "";
    }


    /**
     * A null outlet yields the generic "current locality", whereas an outlet without a name yields
     * "".
     */
    public static String getOutletName(SOutlet outlet) {
        if (outlet != null) {
            return outlet.getName() != null ? outlet.getName() : "";
        }
        return "current locality";
    }

    /*
     * Returns true if the current time lies between the sob and cob of the last outlet timing,
     * otherwise false
     */
    public static boolean isOutletOpenTimeWithinSobAndCob(List<OutletTimings> outletTimings) {
        // The times are parsed in the default locale with the fixed pattern, and only the last
        // timing in the list is checked.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date sobDate, cobDate;
        boolean flag = false;

        if (outletTimings == null || outletTimings.size() == 0) {
            return false;
        }

        OutletTimings otimings = outletTimings.get(outletTimings.size() - 1);

        sobDate = null;
        cobDate = null;
        try {
            sobDate = dateFormat.parse(otimings.getSob_time());
            cobDate = dateFormat.parse(otimings.getCob_time());
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        if (sobDate != null && cobDate != null) {
            Calendar calendar = Calendar.getInstance();
            // Both bounds are strict, so a time exactly at sob or cob counts as outside.
            if (calendar.getTime().after(sobDate) && calendar.getTime().before(cobDate)) {
                flag = true;
            }
        }
        return flag;
    }

    public static boolean isOutletOpenTimeWithinSobAndCobForCart(String sob, String cob) {
        // The early return applies only when both strings are blank. If only one is blank, its
        // parse fails and the method returns false after recording the exception.
        if (sob.isBlank() && cob.isBlank())
            return false;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date sobDate, cobDate;
        boolean flag = false;

        sobDate = null;
        cobDate = null;
        try {
            sobDate = dateFormat.parse(sob);
            cobDate = dateFormat.parse(cob);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        if (sobDate != null && cobDate != null) {
            Calendar calendar = Calendar.getInstance();
            if (calendar.getTime().after(sobDate) && calendar.getTime().before(cobDate)) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns true only while the device clock is strictly before a parseable sob. Blank or
     * unparseable input gives false.
     */
    public static boolean isBeforeSob(String sob) {
        if (sob.isBlank())
            return false;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date sobDate;
        try {
            sobDate = dateFormat.parse(sob);
        } catch (ParseException e) {
            sobDate = null;
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }

        if (sobDate != null) {
            Calendar calendar = Calendar.getInstance();
            return calendar.getTime().before(sobDate);
        }
        return false;
    }

    /**
     * An inactive outlet is "Inactive". One that is neither open nor pre-orderable is "Paused"
     * inside its sob–cob window and "Closed" outside it. Every other case is "Active".
     */
    public static String getOutletStatus(SOutlet outlet) {
        if (!outlet.isActive()) {
            return "Inactive";
        } else if (!outlet.isOpen() && !outlet.isPreorder_available()) {
            if (OutletUtils.isOutletOpenTimeWithinSobAndCob(outlet.getOutlet_timings())) {
                return "Paused";
            } else {
                return "Closed";
            }
        } else {
            return "Active";
        }
    }

    public static String getOutletId() {
        String outletId;
        Context context = Box8Application.getInstance();
        // The outlet id comes from preferences and is written by updateOutletData.
        outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", null);

        if (outletId == null) {
            // When no id is stored, the saved outlet's id is logged on a background thread, so the
            // caller is not blocked. The method then falls back to "1".
            new Thread(() -> {
                SOutlet outlet = Util.getSavedOutlet(context);
                Events.outletIdLog(null, (outlet != null) ? String.valueOf(outlet.getId()) : "null");
            }).start();
            outletId = "1";
        }

        return outletId;
    }
}
