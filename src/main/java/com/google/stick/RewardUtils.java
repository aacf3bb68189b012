package com.google.stick;

import com.unity3d.player.UnityPlayer;

public class RewardUtils {

    /**
     * The vivo privilege reward, granted once the player has been to the vivo game center.
     */
    public static final int TYPE_VIVO_PRIVILEGE = 1001;
    public static final String key_value_vivo_privilege_time = "key_value_vivo_privilege_time";

    /**
     * Type 0 is a revival; any other type is that type's reward in the game.
     */
    public static void giveReward(int type) {
        if (type == 0) {
            StickUtil.onRevival();
            return;
        }
        if (type == TYPE_VIVO_PRIVILEGE) {
            StickUtil.saveThisTime(key_value_vivo_privilege_time);
        }
        UnityPlayer.UnitySendMessage("WqMenu", "onRewardSuccess", String.valueOf(type));
    }
}
