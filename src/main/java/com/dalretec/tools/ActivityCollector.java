/*
 * Keeps one process-wide list of BaseActivity instances in the order they were added. Callers
 * register an activity with addActivity, unregister it with removeActivity, and can then ask for
 * the newest one, look up a position, take a copy, or finish all of them while sparing some.
 * Membership checks compare hashCode values rather than references. A separate boolean flag is set
 * by openMain, cleared by closeMain and read back by isOpenMain.
 */
package com.dalretec.tools;

import com.dalretec.base.BaseActivity;

import java.util.ArrayList;

/**
 * 管理Activity的类
 */
public class ActivityCollector {

    private final ArrayList<BaseActivity> mActivities = new ArrayList<>();
    /**
     * volatile lets the double-checked lazy initialisation in get publish a fully constructed
     * instance to other threads.
     */
    private static volatile ActivityCollector instance = null;

    private ActivityCollector() {
    }

    public static ActivityCollector get() {
        if (instance == null) {
            synchronized (ActivityCollector.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null)
                    instance = new ActivityCollector();
            }
        }
        return instance;
    }


    private boolean mIsOpenMain;

    public void openMain() {
        mIsOpenMain = true;
    }

    public void closeMain() {
        mIsOpenMain = false;
    }

    public boolean isOpenMain() {
        return mIsOpenMain;
    }

    /**
     * 添加一个Activity
     */
    public void addActivity(BaseActivity activity) {
        mActivities.add(activity);
    }

    /**
     * 移除一个Activity
     */
    public void removeActivity(BaseActivity activity) {
        mActivities.remove(activity);
    }

    /**
     * 判断一个Activity 是否为最后加入的（当前的）Activity
     */
    public boolean isCurrentActivity(BaseActivity activity) {

        boolean isCurrent = false;
        if (!this.mActivities.isEmpty()) {
            // Only the last-added entry counts as current, and the match is by hashCode; an empty
            // list yields false.
            isCurrent = this.mActivities.get(this.mActivities.size() - 1).hashCode() == activity.hashCode();
        }
        return isCurrent;
    }

    /**
     * 获取最后一个启动的Activity 不存在返回null
     */
    public BaseActivity getLastActivity() {

        if (this.mActivities.isEmpty())
            return null;
        return this.mActivities.get(this.mActivities.size() - 1);
    }

    /**
     * 查看一个Activity是否存在 并返回位置
     * 通过Activity的hashCode来唯一确定
     */
    public int getPosition(BaseActivity activity) {

        for (int i = 0; i < this.mActivities.size(); i++) {
            if (this.mActivities.get(i).hashCode() == activity.hashCode())
                return i;
        }
        return -1;
    }

    /**
     * 获取所有的Activity
     * 防止外部修改内部的集合
     */
    public ArrayList<BaseActivity> getActivities() {

        // Returns a fresh copy, so callers can iterate or modify it without changing the registry.
        return new ArrayList<>(this.mActivities);
    }

    /**
     * 关闭所有的Activity
     */
    public void finishAll() {

        // The two null arguments build a two-element array of nulls, so filterSize starts at 2.
        // isFilters skips null entries, so every activity is finished.
        finishAll(null, null);
    }


    /**
     * 关闭所有的Activity
     *
     * @param activitys     过滤的activity列表，该列表中的activity不被关闭。
     */
    public void finishAll(BaseActivity... activitys) {

        int filterSize = 0;// 实际过滤的activity数量
        if (null != activitys)
            filterSize = activitys.length;

        for (BaseActivity item : mActivities) {

            // filterSize drops by one per match because isFilters moves each matched filter out of
            // the first filterSize slots. Once it reaches 0, no more lookups run. This rearranges
            // the caller's array.
            if ((null != activitys) && (0 != filterSize) &&
                    this.isFilters(item, activitys, filterSize)) { // 如果在过滤之列，则直接下一个。
                filterSize--;
                continue;
            }

            // Activities that are already finishing are skipped, so finish is not called on them
            // again.
            if (!item.isFinishing())
                item.finish();
        }
    }

    /**
     * 检测一个Activity是否在过滤之列.
     *
     * @param item       当前Activity
     * @param filters    过滤列表
     * @param filterSize 和过滤的元素的数量.
     */
    private boolean isFilters(BaseActivity item, BaseActivity[] filters, int filterSize) {
        if (item == null)
            return false;
        for (int i = 0; i < filterSize; i++) {
            BaseActivity filter = filters[i];
            if (filter != null && item.hashCode() == filter.hashCode()) {
                // This is a swap-remove: the matched slot takes the last live filter and the last
                // slot is nulled. With filters [A,B,C] and a match on A, the array becomes
                // [C,B,null] and the next search covers only the first two slots.
                if (i < (filterSize - 1)) { // 当前不是最后一个.
                    filters[i] = filters[filterSize - 1];
                    filters[filterSize - 1] = null;
                }
                return true;
            }
        }
        return false;
    }
}
