/*
 * Describes one ad placement: the scenes it may be requested and shown in, a grid of IAdItem
 * entries taken from one of several weighted plans, and caps on impressions within sliding time
 * windows. Deserialization picks a plan at random by plan_rate and builds the grid, whose rows are
 * Y and columns X. recordImpression adds the current time to a per-adKey list in MmkvStore, and
 * canShowAd counts those times per window, prunes old ones and saves the list back. setAdKey has
 * to run before impressions are recorded or checked, because the key names the stored list and
 * drives equality.
 */
package cm.tt.cmmediationchina.core.im;

import android.text.TextUtils;

import cm.lib.utils.JsonUtils;
import cm.lib.utils.LogUtils;
import cm.lib.utils.MmkvStore;
import cm.tt.cmmediationchina.core.bean.AdItem;
import cm.tt.cmmediationchina.core.in.IAdItem;
import cm.tt.cmmediationchina.core.in.IAdPoint;
import cm.tt.cmmediationchina.core.in.IMediationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediationConfig implements IMediationConfig {

    /**
     * Identity of the config: equals, hashCode and the impression storage key all use it. The JSON
     * does not set it.
     */
    private String              adKey         = null;
    private List<String>        requestScenes = null;
    private List<String>        showScenes    = null;

    private int                    preferredY = 1;
    private List<Integer>          preferredX = null;
    /**
     * Outer list is indexed by Y, each inner list by X.
     */
    private List<List<IAdItem>> adItems    = null;
    /**
     * Parallel lists: at most impressionLimitCounts[i] impressions within the last
     * impressionLimitTimes[i] milliseconds. Both stay null until Deserialization, and while null
     * the limits are off.
     */
    private List<Integer> impressionLimitCounts;
    private List<Integer> impressionLimitTimes;

    public MediationConfig() {
        initLists();
    }

    private void initLists() {
        requestScenes = new ArrayList<String>();
        showScenes = new ArrayList<String>();
        preferredX = new ArrayList<Integer>();
        adItems = new ArrayList<List<IAdItem>>();
    }

    /**
     * Counts stored impressions per window, drops those outside the last window, then saves the
     * pruned list. With windows [60000, 3600000] and impressions 30 s, 10 min and 2 h old, it
     * returns [1, 2] and removes the 2-hour one. Only the last window decides pruning.
     */
    private int[] countImpressions() {
        int[] adCountList = new int[impressionLimitTimes.size()];
        long now = System.currentTimeMillis();
        List<Long> localTimeList = loadImpressionTimes();
        Iterator<Long> iterator = localTimeList.iterator();
        while (iterator.hasNext()) {
            Long localTime = iterator.next();
            for (int i = 0; i < impressionLimitTimes.size(); i++) {
                if (now - localTime < impressionLimitTimes.get(i)) {
                    adCountList[i]++;
                } else if (i == impressionLimitTimes.size() - 1) {
                    iterator.remove();
                }
            }
        }
        saveImpressionTimes(localTimeList);
        return adCountList;
    }

    @Override
    public void Deserialization(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Scene lists are replaced, so a second call does not mix with earlier values.
        requestScenes = new ArrayList<>();
        JsonUtils.getValue(jsonObject, "cache_count", 1);
        JsonUtils.readList(jsonObject, "request_scene", requestScenes, String.class, null, null);
        showScenes = new ArrayList<>();
        JsonUtils.readList(jsonObject, "show_scene", showScenes, String.class, null, null);

        impressionLimitCounts = new ArrayList<>();
        JsonUtils.readList(jsonObject, "impression_limit_count", impressionLimitCounts, Integer.class, Integer.class, Integer.class);
        impressionLimitTimes = new ArrayList<>();
        JsonUtils.readList(jsonObject, "impression_limit_time", impressionLimitTimes, Integer.class, Integer.class, Integer.class);

        // Picks the first plan whose running total of rates reaches a random number in [0,1). With
        // [0.7, 0.3] and a draw of 0.82, 0.7 is too small and 1.0 reaches it, giving index 1. Null
        // rates count as 0. An empty list, or rates that sum below the draw, leave index 0.
        List<Double> plan_rate = new ArrayList<Double>();
        JsonUtils.readList(jsonObject, "plan_rate", plan_rate, Double.class, null, null);
        Random random = new Random();
        double planRand = random.nextDouble();
        // 算分桶是落在第几个 [0.7, 0.3]
        int index = 0;
        double sum = 0;
        for (int i = 0; i < plan_rate.size(); i++) {
            Double v = plan_rate.get(i);
            if (null == v) {
                v = 0.0;
            }
            sum = sum + v;
            if (planRand <= sum) {
                index = i;
                break;
            }
        }

        // Without plan_list the grid keeps its earlier contents, which are empty for a new config.
        JSONArray planList = jsonObject.optJSONArray("plan_list");
        if (null == planList) {
            return;
        }

        try {
            // 按随机算出来的bucket取一个广告方案
            jsonObject = planList.optJSONObject(index);
            if (null == jsonObject) {
                return;
            }

            // The grid is replaced only once a plan object exists. preferred_x is read into the
            // list made by initLists, not into a fresh one.
            adItems = new ArrayList<List<IAdItem>>();
            preferredY = JsonUtils.getValue(jsonObject, "preferred_y", preferredY);
            JsonUtils.readList(jsonObject, "preferred_x", preferredX, Integer.class, null, null);

            JSONArray yArray = jsonObject.optJSONArray("ad_list");
            if (yArray == null) return;
            // Rows that are not arrays are skipped and later rows move up: [[a], 5, [b]] puts b at
            // Y=1.
            for (int i = 0; i < yArray.length(); i++) {
                // List<IAdItem>
                JSONArray xArray = yArray.optJSONArray(i);
                if (xArray == null) continue;
                List<IAdItem> adItemList = new ArrayList<IAdItem>();
                JsonUtils.readArray(xArray, adItemList, IAdItem.class, IAdItem.class, AdItem.class);
                adItems.add(adItemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject Serialization() {
        return null;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /**
     * With no limits, ads are always allowed. Otherwise any window at its cap blocks the ad:
     * counts [3, 10] over [60000, 86400000] block after 3 impressions in one minute. A window i
     * without a count i throws inside the loop, is logged and ignored. logLimit also calls
     * countImpressions, so each check prunes and saves twice.
     */
    @Override
    public boolean canShowAd() {
        if (impressionLimitCounts == null || impressionLimitCounts.isEmpty()
                || impressionLimitTimes == null || impressionLimitTimes.isEmpty()) {
            return true;
        }
        logLimit("judge");
        int[] adCountList = countImpressions();
        for (int i = 0; i < adCountList.length; i++) {
            try {
                if (adCountList[i] >= impressionLimitCounts.get(i)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Only another MediationConfig with the same non-empty adKey is equal. An empty key makes the
     * config unequal even to itself, and hashCode gives 0 for that case.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || object.getClass() != MediationConfig.class) return false;
        if (TextUtils.isEmpty(adKey)) {
            return false;
        }
        if (this == object) return true;
        IMediationConfig other = (IMediationConfig) object;
        return adKey.equals(other.getAdKey());
    }

    /**
     * Negative or out-of-range coordinates give null rather than an exception.
     */
    @Override
    public IAdItem getAdItem(IAdPoint point) {
        if (!isValidPoint(point)) return null;
        if (adItems != null && point.getY() < adItems.size()) {
            List<IAdItem> row = adItems.get(point.getY());
            if (row != null && point.getX() < row.size()) {
                return row.get(point.getX());
            }
        }
        return null;
    }

    @Override
    public String getAdKey() {
        return adKey;
    }

    /**
     * A row without a preferred_x entry prefers column 0.
     */
    @Override
    public int getPreferredX(int adPointY) {
        if (preferredX == null || adPointY >= preferredX.size()) return 0;
        return preferredX.get(adPointY);
    }

    @Override
    public int getPreferredY() {
        return preferredY;
    }

    @Override
    public int getXSize(int adPointY) {
        if (adItems == null || adItems.size() <= adPointY) return 0;
        List<IAdItem> xAdItemList = adItems.get(adPointY);
        if (xAdItemList != null) {
            return xAdItemList.size();
        }
        return 0;
    }

    @Override
    public int getYSize() {
        if (adItems == null) return 0;
        return adItems.size();
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(adKey) ? 0 : adKey.hashCode();
    }

    /**
     * True only when both X and Y fall inside the grid; any point in a missing or empty row is
     * false.
     */
    @Override
    public boolean isAdPointExist(IAdPoint point) {
        if (!isValidPoint(point)) return false;
        int size = getYSize();
        int xSizeForY = getXSize(point.getY());
        return xSizeForY > point.getX() && size > point.getY();
    }

    /**
     * An empty scene list rejects every scene, as does an empty scene.
     */
    @Override
    public boolean isSupportRequestScene(String scene) {
        if (requestScenes.isEmpty() || TextUtils.isEmpty(scene)) return false;
        return requestScenes.contains(scene);
    }

    @Override
    public boolean isSupportShowScene(String scene) {
        if (showScenes.isEmpty() || TextUtils.isEmpty(scene)) return false;
        return showScenes.contains(scene);
    }

    /**
     * Does nothing while limits are off, so no history builds up then. The newest time goes first,
     * and pruning waits for countImpressions.
     */
    @Override
    public void recordImpression() {
        if (impressionLimitCounts == null || impressionLimitCounts.isEmpty()
                || impressionLimitTimes == null || impressionLimitTimes.isEmpty()) {
            return;
        }
        List<Long> localTimeList = loadImpressionTimes();
        localTimeList.add(0, System.currentTimeMillis());
        saveImpressionTimes(localTimeList);
        logLimit("save");
    }

    /**
     * The list is kept as a JSON string under a key built from adKey. Missing or unreadable data
     * gives an empty list, and the next save then overwrites what was stored.
     */
    private List<Long> loadImpressionTimes() {
        String impressionTimesJsonStr = MmkvStore.getString("key_ad_impression_" + adKey, "");
        if (TextUtils.isEmpty(impressionTimesJsonStr)) return new ArrayList<>();
        try {
            JSONArray impressionTimesJsonArray = new JSONArray(impressionTimesJsonStr);
            List<Long> localTimeList = new ArrayList<>();
            JsonUtils.readArray(impressionTimesJsonArray, localTimeList, Long.class, Long.class, Long.class);
            return localTimeList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private boolean isValidPoint(IAdPoint point) {
        if (point == null) return false;
        if (point.getX() < 0 || point.getY() < 0) return false;

        return true;
    }

    /**
     * Replaces the stored list entirely.
     */
    private void saveImpressionTimes(List<Long> localTimes) {
        JSONArray impressionTimesJsonArray = new JSONArray();
        JsonUtils.writeArray(impressionTimesJsonArray, localTimes);
        String impressionTimesJsonStr = impressionTimesJsonArray.toString();
        MmkvStore.putString("key_ad_impression_" + adKey, impressionTimesJsonStr);
    }

    /**
     * Counting impressions for the log also prunes and saves the stored list.
     */
    private void logLimit(String action) {
        if (impressionLimitCounts == null || impressionLimitCounts.isEmpty()
                || impressionLimitTimes == null || impressionLimitTimes.isEmpty()) {
            return;
        }
        String msg = "limitTimeList:" + Arrays.toString(impressionLimitTimes.toArray()) +
                " limitCountList:" + Arrays.toString(impressionLimitCounts.toArray()) +
                " adCountList:" + Arrays.toString(countImpressions());

        JSONObject object = new JSONObject();
        JsonUtils.put(object, "key", getAdKey());
        JsonUtils.put(object, "msg", msg);
        JsonUtils.put(object, "action", action);

        LogUtils.log("ad", "limit", object);
    }
}
