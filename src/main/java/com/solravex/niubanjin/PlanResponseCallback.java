/*
 * Builds Plan objects for DepositFragment from the deposit list response. On status 0 it clears
 * plans, adds one Plan per entry of the "result" array and notifies the adapter. Along the way it
 * works out each plan's sold percentage and splits two "prefix@postfix" detail strings. onStart,
 * onError and the finally block each stop the refresh spinner and clear the loading flag, so
 * loadPlans accepts its next call.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlanResponseCallback extends JsonCallback {
    final DepositFragment fragment;

    PlanResponseCallback(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

    @Override
    public void onError(String ex) {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.loading = false;
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logWarn(DepositFragment.LOG_TAG, json.toString());
        try {
            int status = json.getInt("status");
            // Any status other than 0 leaves the current list untouched.
            if (status == 0) {
                // optJSONArray gives null when "result" is missing or not an array;
                // jsonarray.length() then throws NullPointerException, and the second catch below
                // logs it.
                JSONArray jsonarray = json.optJSONArray("result");
                fragment.plans.clear();

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject data = jsonarray.getJSONObject(i);
                    Plan plan = new Plan();
                    // optString and optInt give "" and 0 for missing keys, so an entry with
                    // missing fields still yields a Plan.
                    plan.setId(data.optString("id"));
                    plan.setTitle(data.optString("prodName"));
                    plan.setType(data.optInt("depositType"));
                    plan.setConsumers(data.optInt("count"));
                    plan.setBaseRate(data.optString("annualRate"));
                    plan.setFloatRate(data.optString("floatRate"));
                    plan.setTag1(data.optString("tagTitle1"));
                    plan.setTag2(data.optString("tagTitle2"));
                    plan.setLength(data.optInt("effectDays"));
                    plan.setCreateDate(data.optString("gmtCreate"));
                    plan.setStartDate(data.optString("profitDate"));
                    plan.setEndDate(data.optString("dueDate"));
                    plan.setTip(data.optString("prodExtendTag"));
                    plan.setDescription(data.optString("prodExtendInfo"));
                    // optDouble gives NaN for a missing key. With raiseAmount 1000 and remainPcs
                    // 250, currentAmount is 750 and percent is (int)(750/1000*100) = 75. A NaN in
                    // either value casts to 0, and a total of 0 or less is set to 0 directly
                    // instead of being divided by.
                    Double totalAmount = data.optDouble("raiseAmount");
                    Double restAmount = data.optDouble("remainPcs");
                    Double currentAmount = totalAmount - restAmount;
                    if(totalAmount<=0){
                        plan.setPercent(0);
                    }else{
                        int percent = (int)(currentAmount/totalAmount*100);
                        plan.setPercent(percent);
                    }
                    // Amounts are stored as Double text, so 1000 becomes "1000.0".
                    plan.setTotalAmount(totalAmount+"");
                    plan.setCurrentAmount(currentAmount+"");
                    plan.setRestAmount(restAmount+"");

                    // Topic strings are "prefix@postfix"
                    String temp = data.optString("prodDetailInfoTag1");
                    // Split at the first '@': "Rate@5%" gives "Rate" and "5%". A string with no
                    // '@', including "" for a missing key, gives two empty parts.
                    int index = temp.indexOf("@");
                    if(index<0){
                        plan.setMajorTopicPrefix("");
                        plan.setMajorTopicPostfix("");
                    }else{
                        plan.setMajorTopicPrefix(temp.substring(0,index));
                        plan.setMajorTopicPostfix(temp.substring(index+1));
                    }
                    String minorTopicStr = data.optString("prodDetailInfoTag2");
                    int indexOf = minorTopicStr.indexOf("@");
                    if(indexOf<0){
                        plan.setMinorTopicPrefix("");
                        plan.setMinorTopicPostfix("");
                    }else{
                        plan.setMinorTopicPrefix(minorTopicStr.substring(0,indexOf));
                        plan.setMinorTopicPostfix(minorTopicStr.substring(indexOf+1));
                    }

                    fragment.plans.add(plan);
                }
                // Notified once, after the whole array has been parsed.
                fragment.planAdapter.notifyDataSetChanged();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every path, including a non-zero status and either caught exception.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            fragment.loading = false;
        }
    }
}
