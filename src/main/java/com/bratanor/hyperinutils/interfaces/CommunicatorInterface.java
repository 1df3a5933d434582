/*
 * Single point through which an app hands shared code its proxies, settings, image helper, and its
 * splash, language-change and web view classes.
 */
package com.bratanor.hyperinutils.interfaces;

public interface CommunicatorInterface {

    ShoppingCenterProxyInterface getShoppingCenterProxy();

    CommonUserProxyInterface getCommonUserProxyInterface();
    CalveLinUserProxyInterface getCalveLinUserProxyInterface();
    CityconCommunityProxyInterface getCityconCommunityProxy();

    Class getSplashViewClass();
    Class getChangeLanguageClass();
    Class getGenericWebViewClass();

    BratanorSettings getSettings();

    MobileImagesHelperInterface getMobileImagesHelper();


}
