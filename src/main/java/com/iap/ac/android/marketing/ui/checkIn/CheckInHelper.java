/*
 * Chooses localized check-in hint strings from a CheckInConfig's sign-in round counters and task
 * list. getBtnTips and getErrorTips both ask canGetNextStageAward whether a prize task is still
 * reachable, and getBtnTips also uses getNextAwardRequiredDays to find how far the next prize is.
 * Each returns null when no branch matches, and getBtnTips always returns null once today is
 * signed in.
 */
package com.iap.ac.android.marketing.ui.checkIn;

import android.content.Context;

import com.iap.ac.android.marketing.R;
import com.iap.ac.android.marketing.ui.checkIn.model.CheckInConfig;
import com.iap.ac.android.marketing.ui.checkIn.model.SignInRoundVO;
import com.iap.ac.android.marketing.ui.checkIn.model.Task;

import java.util.List;

public class CheckInHelper {

    /**
     * Returns the 1-based position of the first task that has a prize and state UNFINISHED, or 0
     * if there is none; e.g. tasks [no prize, finished prize, unfinished prize] give 3.
     */
    private static int getNextAwardRequiredDays(List<Task> mTaskList) {
        int requireRoundDays = 0;
        for (Task task : mTaskList) {
            if (task.prize != null) {
                if (task.state.equals("UNFINISHED")) {
                    requireRoundDays = requireRoundDays + 1;
                    return requireRoundDays;
                }
            }
            requireRoundDays = requireRoundDays + 1;
        }
        return 0;
    }

    /**
     * True when an UNFINISHED prize task lies within the first protectTaskSize positions and is
     * not the last task in the list; e.g. totalSignIn 2, roundLeftDays 3 and hasCurrentDay 0 check
     * positions 1 to 5.
     */
    private static boolean canGetNextStageAward(List<Task> mTaskList, int totalSignIn, int roundLeftDays, int hasCurrentDay) {
        boolean canSignIn = false;
        int totalTaskSize = mTaskList.size();
        // Only tasks that can still be reached by signing in every remaining day count
        int protectTaskSize = totalSignIn + roundLeftDays - hasCurrentDay;
        int taskIndex = 0;
        for (Task task : mTaskList) {
            taskIndex = taskIndex + 1;
            if (taskIndex <= protectTaskSize) {
                if (task.prize != null
                        && taskIndex < totalTaskSize
                        && task.state.equals("UNFINISHED")) {
                    canSignIn = true;
                    break;
                }
            }
        }

        return canSignIn;
    }

    public static String getBtnTips(Context context, CheckInConfig config) {
        String btnTips = null;
        SignInRoundVO mSignInRoundVO = config.signInRoundVO;
        List<Task> mTaskList = config.taskList;
        boolean hasCurrentDay = mSignInRoundVO.hasTodaySignIn;
        int roundTotalDays = mSignInRoundVO.roundTotalDays;
        int roundRequireSignInDays = mSignInRoundVO.roundRequireSignInDays;
        int totalSignIn = mSignInRoundVO.userSignInTotalDays;
        // Once the user has signed in at least once, one extra day is counted as remaining;
        // getErrorTips applies the same adjustment.
        int roundLeftDays = totalSignIn > 0 ? mSignInRoundVO.roundLeftDays + 1 : mSignInRoundVO.roundLeftDays;
        int tempSaveTotal = totalSignIn + 1;
        // True when one more sign-in exactly reaches the required days, e.g. 6 signed of 7
        // required.
        boolean canTempSave = tempSaveTotal == roundRequireSignInDays;
        int causeNextAward = getNextAwardRequiredDays(mTaskList);
        boolean canNextAward = canGetNextStageAward(mTaskList, totalSignIn, roundLeftDays, 0);
        int causeFullSignIn = totalSignIn + roundLeftDays;
        boolean canFullSignIn = causeFullSignIn >= roundRequireSignInDays;
        // The unreachable case is tested first, then the exact-fit case, so a user who must sign
        // in on every remaining day gets the do-not-forget tip before any award tip; e.g. 7
        // required, 3 signed and 3 left (counted as 4) gives 7 == 7.
        if (!hasCurrentDay) {
            if (!canNextAward && !canFullSignIn) {
                btnTips = context.getResources().getString(R.string.checkBtnErrorTipNext);
            } else if (causeFullSignIn == roundRequireSignInDays) {
                btnTips = context.getResources().getString(R.string.checkBtnErrorTipDontForget);
            } else if (totalSignIn == 0) {
                btnTips = context.getResources().getString(R.string.checkBtnTipSignIn);
            } else {
                if (roundTotalDays - roundLeftDays > totalSignIn && totalSignIn > 0) {
                    btnTips = context.getResources().getString(R.string.checkBtnErrorTipDontForget);
                } else if (canTempSave) {
                    btnTips = context.getResources().getString(R.string.checkBtnTipGetAward);
                } else if (!canTempSave && tempSaveTotal == causeNextAward) {
                    btnTips = context.getResources().getString(R.string.checkBtnTipGetAward);
                } else if (totalSignIn + 2 == causeNextAward) {
                    btnTips = context.getResources().getString(R.string.checkBtnTipRightAwayAward);
                } else if (totalSignIn > 0) {
                    btnTips = context.getResources().getString(R.string.checkBtnTipSignIn);
                }
            }
        }

        return btnTips;
    }

    public static String getErrorTips(Context context, CheckInConfig config) {
        String bottomTips = null;
        SignInRoundVO mSignInRoundVO = config.signInRoundVO;
        List<Task> mTaskList = config.taskList;
        // Unlike getBtnTips, today's sign-in is subtracted from the reachable days; e.g. 7
        // required, 2 signed and 4 left (counted as 5) with today signed gives 6, so the tip is
        // StandChance or Next depending on causeNextAward.
        int hasCurrentDay = mSignInRoundVO.hasTodaySignIn ? 1 : 0;
        int roundRequireSignInDays = mSignInRoundVO.roundRequireSignInDays;
        int totalSignIn = mSignInRoundVO.userSignInTotalDays;
        int roundLeftDays = totalSignIn > 0 ? mSignInRoundVO.roundLeftDays + 1 : mSignInRoundVO.roundLeftDays;
        boolean causeNextAward = canGetNextStageAward(mTaskList, totalSignIn, roundLeftDays, hasCurrentDay);
        int causeFullSignIn = totalSignIn + roundLeftDays - hasCurrentDay;
        boolean canFullSignIn = causeFullSignIn >= roundRequireSignInDays;
        if (roundRequireSignInDays == totalSignIn) {
            bottomTips = null;
        } else if (causeFullSignIn == roundRequireSignInDays) {
            bottomTips = context.getResources().getString(R.string.checkErrorTipEveryDay);
        } else if (causeNextAward && !canFullSignIn) {
            bottomTips = context.getResources().getString(R.string.checkErrorTipStandChance);
        } else if (!causeNextAward && !canFullSignIn) {
            bottomTips = context.getResources().getString(R.string.checkErrorTipNext);
        }
        return bottomTips;
    }

}
