/*
 * Pairs each constant with a fixed text held in stringValue. The text mostly follows the constant
 * name in Title_Case with underscores, but not always, so it has to be read from stringValue
 * rather than built from the name. Blank lines group related constants into families, such as
 * lesson flow, subscription screens or ads.
 */
package com.dalnolor.haby.words.android.data.repository

/**
 * stringValue is the only field. name() returns the upper-case identifier, so SIGN_UP.name() is
 * "SIGN_UP" while SIGN_UP.stringValue is "Signup". Enum.valueOf looks up by identifier only, so
 * turning a text back into a constant means searching entries for a matching stringValue.
 */
enum class EventName(val stringValue: String) {
    LOGIN("Login"),
    /**
     * The text drops the underscore that the constant name has between SIGN and UP.
     */
    SIGN_UP("Signup"),
    LOGOUT("Logout"),
    DISCOVER_EXPLORATION("Discover_Exploration"),

    TOPIC_PREVIEW("Topic_Preview"),

    TOPIC_PREVIEW_CLOSE("Topic_Preview_Close"),

    LESSON_START("Lesson_Start"),
    THEORY_START("Theory_Start"),
    THEORY_CLOSE("Theory_Close"),
    QUESTION_START("Question_Start"),
    QUESTION_SKIP("Question_Skip"),
    QUESTION_REPORT("Question_Report"),

    LESSON_STOP("Lesson_Stop"),
    ANSWER_ACCEPTABLE("Answer_Acceptable"),
    ANSWER_UNACCEPTABLE("Answer_Unacceptable"),

    LESSON_SUCCESS("Lesson_Success"),
    TOPIC_SUCCESS("Topic_Success"),
    APP_MINIMIZED("App_Minimized"),
    APP_RESUMED("App_Resumed"),
    /**
     * KEY_FACT_SHARED maps to "KeyFact_Shared", joining Key and Fact into one word. KEYFACT_SAVED
     * and KEYFACT_UNSAVED further down use the same spelling, although their constant names differ
     * in underscores.
     */
    KEY_FACT_SHARED("KeyFact_Shared"),
    TERMINATE_ACCOUNT("Terminate_Account"),
    PRACTICE_REMINDER_CLICK("Practice_Reminder_Click"),
    PRACTICE_REMINDER_SENT("Practice_Reminder_Sent"),

    PLAY_CLICK("Play_Click"),

    RANDOM_PLAY_CLOSE("Random_Play_Close"),
    RANDOM_TOPIC_START("Random_Topic_Start"),

    REPETITION_START("Repetition_Start"),
    REPETITION_STOP("Repetition_Stop"),
    REPETITION_SUCCESS("Repetition_Success"),

    NOTIFICATION_CLICK("Notification_Click"),

    LEVEL_RATED("Level_Rated"),

    FRESHMAN_CHECKLIST_EXPLORATION("Freshman_Checklist_Exploration"),

    QUESTION_CLOSE("Question_Close"),
    LEVEL_SUCCESS("Level_Success"),

    VIDEO_START("Video_Start"),
    VIDEO_SKIP("Video_Skip"),
    VIDEO_SUCCESS("Video_Success"),
    VIDEO_CLOSE("Video_Close"),

    FRESHMAN_CHECKLIST_CARD_CLICK("Freshman_Checklist_Card_Click"),
    FRESHMAN_CHECKLIST_COMPLETED_ITEM("Freshman_Checklist_Completed_Item"),

    MY_INTERESTS_CARD_CLICK("My_Interests_Card_Click"),
    MY_INTERESTS_SAVE("My_Interests_Save"),

    HINT_CLICK("Hint_Click"),

    /**
     * This is the one text with an apostrophe, and the constant name drops it: IM rather than I'M.
     */
    IM_FEELING_LUCKY_CLICK("I'm_Feeling_Lucky_Click"),

    ACTIVE_DAYS_STREAK_ICON_CLICK("Active_Days_Streak_Icon_Click"),
    LESSONS_ICON_CLICK("Lessons_Icon_Click"),
    DAILY_PRACTICE_SESSIONS_CLICK("Daily_Practice_Sessions_Click"),
    PROFILE_EXPLORATION("Profile_Exploration"),

    PRACTICE_SESSION_THEORY_REOPEN("Practice_Session_Theory_Reopen"),
    PRACTICE_SESSION_THEORY_CLOSE("Practice_Session_Theory_Close"),
    CONTINUE_LESSON_CLICK("Continue_Lesson_Click"),
    FONT_SIZE_CHANGE("Font_Size_Change"),

    SUBSCRIPTION_SCREEN_EXPLORATION("Subscription_Screen_Exploration"),
    SUBSCRIPTION_SCREEN_ACTIVATE("Subscription_Screen_Activate"),
    SUBSCRIPTION_REUSE("Subscription_Reuse"),
    SUBSCRIPTION_SCREEN_ACTIVATE_SUCCESS("Subscription_Screen_Activate_Success"),
    THEORY_VIDEO_START("Theory_Video_Start"),
    THEORY_VIDEO_PAUSE("Theory_Video_Pause"),
    THEORY_VIDEO_SUCCESS("Theory_Video_Success"),
    /**
     * The error constants map to texts starting with Error_, and ERROR itself is the bare "Error".
     */
    ERROR_SERVER("Error_Server"),
    ERROR_RESPONSE_DATA("Error_Response_Data"),
    ERROR_QUESTION_PAYLOAD("Error_Question_Payload"),
    ERROR_USER_ALERT("Error_User_Alert"),
    ERROR("Error"),
    SHARE_ALL_KEY_FACTS_CLICK("Share_All_Key_Facts_Click"),
    SHOW_ANOTHER_FACT_CLICK("Show_Another_Fact_Click"),
    NEW_TOPIC_CLICK("New_Topic_Click"),
    ACTIVE_DAYS_SHOWN("Active_Days_Shown"),
    GAME_MECHANIC_PAUSE_CLICK("Game_Mechanic_Pause_Click"),
    PROFILE_SHARE("Profile_Share"),
    PROFILE_CLICK("Profile_Click"),
    FRIEND_FOLLOW("Friend_Follow"),
    FRIEND_UNFOLLOW("Friend_Unfollow"),
    FRIENDS_SEARCH("Friends_Search"),

    TOP_BAR_COINS_CLICK("Top_Bar_Coins_Click"),
    BUY_OUTFIT_CLICK("Buy_Outfit_Click"),
    COINS_BUY_CLICK("Coins_Buy_Click"),
    HABY_POSE_CHOOSE("Haby_Pose_Choose"),
    NOTIFICATION_SETTINGS_UPDATE("Notification_Settings_Update"),
    NOTIFICATION_SETTINGS_OPEN("Notification_Settings_Open"),
    NOTIFICATION_SETTINGS_CLOSE("Notification_Settings_Close"),

    FREEZE_POPUP_SHOW("Freeze_Popup_Show"),
    SAVE_STREAK_CLICK("Save_Streak_Click"),
    SAVE_STREAK_CANCEL("Save_Streak_Cancel"),
    BUY_FREEZE_CLICK("Buy_Freeze_Click"),
    STREAK_FREEZE_SUCCESS_POPUP_SHOWN("Streak_Freeze_Success_Popup_Shown"),

    DAILY_GOAL_SUCCESS_SHOWN("Daily_Goal_Success_Shown"),
    MAIN_GOAL_CHOOSE("Main_Goal_Choose"),
    DAILY_GOAL_CHOOSE("Daily_Goal_Choose"),

    SUBSCRIPTION_SCREEN_CLOSE("Subscription_Screen_Close"),
    SUBSCRIPTION_FREE_VERSION_CLICK("Subscription_Free_Version_Click"),

    RESTORE_PURCHASES_RESULT("Restore_Purchases_Result"),
    DAILY_GOAL_ANIMATION_CONTINUE("Daily_Goal_Animation_Continue"),
    DAILY_GOAL_ANIMATION_CLOSE("Daily_Goal_Animation_Close"),
    PROFILE_DAILY_GOAL_CLICK("Profile_Daily_Goal_Click"),

    /**
     * SKIP_QUESTION_CLICK ("Skip_Question_Click") and QUESTION_SKIP ("Question_Skip") above are
     * separate constants with different texts.
     */
    SKIP_QUESTION_CLICK("Skip_Question_Click"),

    DAILY_LOTTERY_START("Daily_Lottery_Start"),
    WIN_NOW_CLICK("Win_Now_Click"),
    DAILY_LOTTERY_GET_CLICK("Daily_Lottery_Get_Click"),
    DAILY_LOTTERY_PRESENT_CLOSE("Daily_Lottery_Present_Close"),

    DISCOVER_REFRESH("Discover_Refresh"),
    AUTH_ME("Auth_Me"),

    LESSON_SUCCESS_HOME("Lesson_Success_Home"),

    ADS_START("Ads_Start"),
    ADS_CLOSE("Ads_Close"),
    ADS_FINISH("Ads_Finish"),

    /**
     * The CTA prefix stays upper case in the text, unlike the Title_Case used elsewhere.
     */
    CTA_OPEN_TOPIC_SHOWN("CTA_Open_Topic_Shown"),
    CTA_OPEN_TOPIC_SUBSCRIBE_CLICK("CTA_Open_Topic_Subscribe_Click"),
    /**
     * The text keeps "for" in lower case, so Buy_for_Coins does not match a plain Title_Case
     * conversion of the constant name.
     */
    CTA_OPEN_TOPIC_BUY_FOR_COINS_CLICK("CTA_Open_Topic_Buy_for_Coins_Click"),
    CTA_OPEN_TOPIC_WATCH_AD_CLICK("CTA_Open_Topic_Watch_Ad_Click"),
    CTA_OPEN_TOPIC_CLOSE("CTA_Open_Topic_Close"),

    KEYFACT_SAVED("KeyFact_Saved"),
    KEYFACT_UNSAVED("KeyFact_Unsaved"),

    HABYPEDIA_OPEN("Habypedia_Open"),
    HABYPEDIA_CLOSE("Habypedia_Close"),

    TOPIC_PREVIEW_LEVEL_OPEN("Topic_Preview_Level_Open"),

    SHOP_OPEN("Shop_Open"),
    SHOP_CLOSE("Shop_Close"),

    /**
     * Declaration order sets ordinal() and the order of values(). Inserting a constant above
     * shifts every later ordinal, while appending here leaves existing ordinals unchanged.
     */
    FREE_CHEST_CLICK("Free_Chest_Click"),
}
