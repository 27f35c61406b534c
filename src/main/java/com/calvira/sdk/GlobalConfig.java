package com.calvira.sdk;

import android.text.TextUtils;

import com.calvira.sdk.entity.Config;
import com.calvira.sdk.entity.EncryptionType;
import com.calvira.sdk.util.common.ScreenType;

public class GlobalConfig {
    public static Config config;
    public static String sessionKey;
    public static String sessionVector;
    public static final String settingC = StringDecoder.decode("", "");
    public static final String settingH = StringDecoder.decode("", "");
    public static final String settingI = StringDecoder.decode("", "");
    public static final String settingJ = StringDecoder.decode("", "");
    public static final String settingK = StringDecoder.decode("", "");
    public static final String settingL = StringDecoder.decode("", "");
    public static final String settingM = StringDecoder.decode("", "");
    public static final String settingR1 = StringDecoder.decode("", "");
    public static boolean flagA = false;
    public static String buildFlavor = SdkConfig.apiHost;
    public static String settingD = StringDecoder.decode("", "");
    public static boolean flagE = true;
    public static int screenOrientation = ScreenType.SCREEN_PORTRAIT;
    public static String settingG = "";
    public static final boolean flagN = !buildFlavor.equals(SdkConfig.apiHost);
    public static final boolean flagO = !buildFlavor.equals(SdkConfig.apiHost);
    public static final boolean flagP = !buildFlavor.equals(SdkConfig.apiHost);
    public static final boolean flagQ = buildFlavor.equals(SdkConfig.apiHost);
    public static final boolean flagR = !buildFlavor.equals(SdkConfig.apiHost);
    public static String settingS = StringDecoder.decode("", "");
    public static String settingT = "";
    public static String settingU = StringDecoder.decode("", "");
    public static String settingV = StringDecoder.decode("", "");
    public static String settingW = StringDecoder.decode("", "");
    public static String settingX = "";
    public static String settingY = StringDecoder.decode("", "");
    public static String settingZ = "";
    public static String settingAUpper = StringDecoder.decode("", "");
    public static String settingBUpper = StringDecoder.decode("", "");
    public static String settingCUpper = StringDecoder.decode("", "");
    public static String settingDUpper = StringDecoder.decode("", "");
    public static String settingEUpper = StringDecoder.decode("", "");
    public static String settingFUpper = StringDecoder.decode("", "");
    public static String settingGUpper = StringDecoder.decode("", "");
    public static String settingHUpper = StringDecoder.decode("", "");
    public static String settingIUpper = StringDecoder.decode("", "");
    public static String settingJUpper = StringDecoder.decode("", "");
    public static String settingKUpper = StringDecoder.decode("", "");
    public static String settingLUpper = StringDecoder.decode("", "");
    public static String settingMUpper = "";
    public static String settingNUpper = "";
    public static String settingOUpper = "";
    public static String settingPUpper = "";
    public static String settingQUpper = "";
    public static String settingRUpper = "";
    public static String settingSUpper = StringDecoder.decode("", "");
    public static String settingTUpper = StringDecoder.decode("", "");
    public static String settingUUpper = StringDecoder.decode("", "");
    public static String settingVUpper = StringDecoder.decode("", "");
    public static String settingWUpper = StringDecoder.decode("", "");
    public static String settingXUpper = "";
    public static boolean flagYUpper = false;
    public static boolean flagZUpper = false;
    public static String settingA0 = "";
    public static String loginName = "";
    public static String settingC0 = "";
    public static String settingD0 = StringDecoder.decode("", "");
    public static String settingE0 = StringDecoder.decode("", "");
    public static String settingF0 = StringDecoder.decode("", "");
    public static String settingG0 = "";
    public static String settingH0 = "";
    public static String settingI0 = "";
    public static String settingJ0 = "";
    public static String settingK0 = StringDecoder.decode("", "");
    public static String settingL0 = "";
    public static String settingM0 = "";
    public static String settingN0 = "";
    public static String settingO0 = "";
    public static String settingP0 = "";
    public static String settingQ0 = "";
    public static String settingR0 = "";
    public static String settingS0 = "";
    public static String settingT0 = "";
    public static String settingU0 = "";
    public static String defaultSwitchVector = StringDecoder.decode("", "");
    public static String defaultSwitchKey = StringDecoder.decode("", "");
    public static String settingX0 = StringDecoder.decode("", "");
    public static String settingY0 = "";
    public static String settingZ0 = StringDecoder.decode("", "");
    public static String settingA0Upper = StringDecoder.decode("", "");
    public static String settingB0Upper = StringDecoder.decode("", "");
    public static String settingC0Upper = "";
    public static String settingD0Upper = "";
    public static String settingE0Upper = "";
    public static String settingF0Upper = "";
    public static String settingG0Upper = "";
    public static String settingH0Upper = "";
    public static String settingI0Upper = "";
    public static String settingJ0Upper = "";
    public static String settingK0Upper = "";
    public static String settingL0Upper = "";
    public static String settingM0Upper = "";
    public static String settingN0Upper = "";
    public static String settingO0Upper = "";
    public static String settingP0Upper = "";
    public static String settingQ0Upper = "";
    public static String settingR0Upper = "";
    public static String settingS0Upper = StringDecoder.decode("", "");
    public static String settingT0Upper = StringDecoder.decode("", "");
    public static String settingU0Upper = StringDecoder.decode("", "");
    public static String settingV0Upper = StringDecoder.decode("", "");
    public static String settingW0Upper = "";
    public static String settingX0Upper = "";
    public static String settingY0Upper = StringDecoder.decode("", "");
    public static String settingZ0Upper = StringDecoder.decode("", "");
    public static String settingA1 = "";
    public static String settingB1 = "";
    public static int settingD1 = 1;
    public static String settingE1 = "";
    public static String settingF1 = "";
    public static String settingG1 = "";
    public static String settingH1 = "";
    public static String settingI1 = StringDecoder.decode("", "");
    public static String settingJ1 = StringDecoder.decode("", "");
    public static String settingK1 = "";
    public static String settingL1 = "";
    public static String settingM1 = StringDecoder.decode("", "");
    public static String settingN1 = StringDecoder.decode("", "");
    public static String settingO1 = StringDecoder.decode("", "");
    public static String settingP1 = StringDecoder.decode("", "");
    public static String settingQ1 = StringDecoder.decode("", "");
    public static String settingR1Lower = StringDecoder.decode("", "");
    public static String settingS1 = StringDecoder.decode("", "");
    public static String settingT1 = "";
    public static String settingU1 = StringDecoder.decode("", "");
    public static int settingW1 = 1;
    public static boolean flagX1 = true;
    public static int settingY1 = 0;
    public static String settingZ1 = "";
    public static String settingA1Upper = "";
    public static String settingB1Upper = "";
    public static String settingC1 = "";
    public static String settingD1Upper = "";
    public static String settingE1Upper = "";
    public static String settingF1Upper = "";
    public static String settingG1Upper = "";
    public static String settingH1Upper = "";
    public static String settingI1Upper = "";
    public static String settingJ1Upper = "";
    public static String settingK1Upper = "";
    public static String settingL1Upper = "";
    public static String settingM1Upper = "";
    public static String settingN1Upper = "";
    public static String settingO1Upper = StringDecoder.decode("", "");
    public static String settingP1Upper = "";
    public static final EncryptionType encryptionType = EncryptionType.DES3;

    public static String getDefaultValue() {
        return StringDecoder.decode("", "");
    }

    public static String getSwitchVector() {
        Config config2 = config;
        return (config2 == null || TextUtils.isEmpty(config2.switchKey)) ? defaultSwitchVector : config.switchVector;
    }

    public static String getSwitchKey() {
        Config config2 = config;
        return (config2 == null || TextUtils.isEmpty(config2.switchVector)) ? defaultSwitchKey : config.switchKey;
    }

    public static String getFallbackValue() {
        return StringDecoder.decode("", "");
    }
}
