/*
 * Holds one app's configuration: branding, ad unit ids, store and support links, feature flags,
 * and the factories and database that other code reads from it. A caller creates it with a package
 * name, which also serves as the host of the alarm URI patterns, then chains setters that each
 * return this. Getters read the fields back, many of them under two or more names. The service and
 * map-handler objects are built from their configured classes on first request and then cached.
 */
package com.bradero.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.alralio.maphandler.FragmentFactory;
import com.alralio.serverlib.api.ServiceFactory;
import com.bradero.ads.AdProvider;
import com.bradero.db.RuleDatabase;
import com.bradero.model.QuickRuleType;
import com.bradero.model.ItemFactory;
import com.bradero.model.Marker;
import com.bradero.model.ModelBase;
import com.bradero.model.QuickRule;
import com.bradero.model.Rule;
import com.bradero.model.RuleFactory;
import com.bradero.ui.listviewitems.alerts.ListItemType;
import com.bradero.utils.UiUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TalkerConfig {

  /**
   * Fixed at construction. It is also returned as the account type and the alarm package, and
   * isCustomPackage compares it.
   */
  private final String packageName;
  /**
   * Public and mutable. It starts with all three Section values, and callers may change it
   * directly without any setter.
   */
  public EnumSet<Section> sections = EnumSet.allOf(Section.class);
  /**
   * Returns NO_MATCH (-1) for a URI that fits neither pattern added in the constructor.
   */
  private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

  /**
   * Chosen once from the screen-size flag when the object is created; no setter changes it later.
   */
  private int logoResId = UiUtils.LARGE_SCREEN ? DrawableIds.mindme_logo_white_flat_hdpi : DrawableIds.mindme_logo_white_flat_hdpi_small;
  /**
   * Both ad unit ids are replaced together by setAdUnitIds.
   */
  private String adUnitIdBanner = "ca-app-pub-0000000000000000/0000000000";
  private String adUnitIdInterstitial = "ca-app-pub-0000000000000000/1111111111";

  private boolean showHeader = false;
  private boolean showFooter = false;
  private boolean showTitle = false;
  private boolean autoCollapse = true;
  private boolean compact = false;
  private boolean visible = true;
  private boolean notifications = true;
  private boolean exclusive = false;
  private boolean showDebug = false;
  private boolean readOnly = false;
  private String talkerProUrl = "https://play.google.com/store/apps/details?id=com.bradero.talkerprokey";
  private String appStoreUrl = "https://play.google.com/store/apps/details?id=com.bradero.main";
  private String supportEmail = "support@company.example";
  /**
   * The three collections below are replaced wholesale by their setters, which store the caller's
   * object as given. Later edits by the caller therefore show through the getters, and a null
   * argument makes the getter return null.
   */
  private Set<String> ignoredItems = new HashSet();
  private Map<String, String[]> sectionItems = new HashMap<String, String[]>();
  private Map<ListItemType, Boolean> itemStates = new HashMap<ListItemType, Boolean>();
  /**
   * maxItems, verbose and sortable have no setter, so every instance reports these values.
   */
  private int maxItems = 5;
  private boolean verbose = false;
  private int layoutMode = 1;

  /**
   * Zero until setLabelResId runs; getLabel passes it to Context.getString.
   */
  private int labelResId;

  private int secondaryResId;
  private Class<? extends ServiceFactory> serviceClass;
  private ServiceFactory serviceInstance;
  private Class<? extends FragmentFactory> mapHandlerClass;
  private FragmentFactory mapHandlerInstance;
  private String authority = "com.bradero.main.provider";
  /**
   * defaultRule and defaultAction have no setter, so they always refer to these static factories.
   */
  private RuleFactory defaultRule = Rule.DB_CREATOR;
  private ItemFactory defaultAction = ModelBase.FACTORY;
  private RuleDatabase database;
  private Marker quickRule = QuickRule.MARKER;
  private boolean sortable = true;
  /**
   * customIntent and intentFactory are set together by setCustomIntent. The flag does not guard
   * createIntent.
   */
  private boolean customIntent = false;
  private IntentFactory intentFactory;
  private ViewFactory viewFactory;
  /**
   * The live list that getItems and getRuleTypes return and that addItems appends to.
   */
  private List<QuickRuleType> items = new ArrayList<QuickRuleType>();
  private String[] extras;
  /**
   * Set only after a purchase has been verified.
   */
  private boolean proUnlocked = false;
  /**
   * The flags and the icon id below have no setters, so their getters always return these initial
   * values.
   */
  private boolean jumpStartEnabled = false;
  private boolean dashclockEnabled = true;
  private boolean subscribeOptionEnabled = false;
  private boolean placePickerEnabled = false;
  private boolean nextAlarmUpdateEnabled = true;
  private int notificationIconId = DrawableIds.stat_notify_alarm;

  public List<QuickRuleType> getItems() {
    return items;
  }

  public TalkerConfig(String packageName) {
    this.packageName = packageName;
    // The host is packageName, not the authority field. With the package as host, path alarm gives
    // 1 and path alarm/42 gives 2, since # matches one all-digit segment; alarm/abc matches
    // neither.
    uriMatcher.addURI(this.packageName, "alarm", 1);
    uriMatcher.addURI(this.packageName, "alarm" + "/#", 2);
  }

  public TalkerConfig addItems(QuickRuleType[] items) {
    // Appends in array order and keeps duplicates. A null array throws NullPointerException in the
    // loop.
    for (QuickRuleType item : items) {
      this.items.add(item);
    }
    return this;
  }

  public String getPackageName() {
    return packageName;
  }

  public int getLogoResId() {
    return logoResId;
  }

  public TalkerConfig setDisplayFlags(boolean showHeader, boolean showFooter, boolean showTitle) {
    this.showHeader = showHeader;
    this.showFooter = showFooter;
    this.showTitle = showTitle;
    return this;
  }

  public String getAdUnitIdBanner() {
    return adUnitIdBanner;
  }

  public String getAdUnitIdInterstitial() {
    return adUnitIdInterstitial;
  }

  public TalkerConfig setAdUnitIds(String banner, String interstitial) {
    adUnitIdBanner = banner;
    adUnitIdInterstitial = interstitial;
    return this;
  }

  public TalkerConfig setAutoCollapse(boolean autoCollapse) {
    this.autoCollapse = autoCollapse;
    return this;
  }

  public TalkerConfig setCompact(boolean compact) {
    this.compact = compact;
    return this;
  }

  public TalkerConfig setIgnoredItems(Set<String> ignoredItems) {
    this.ignoredItems = ignoredItems;
    return this;
  }

  public Set<String> getIgnoredItems() {
    return ignoredItems;
  }

  public TalkerConfig setSectionItems(Map<String, String[]> sectionItems) {
    this.sectionItems = sectionItems;
    return this;
  }

  public Map<String, String[]> getSectionItems() {
    return sectionItems;
  }

  public TalkerConfig setItemStates(Map<ListItemType, Boolean> itemStates) {
    this.itemStates = itemStates;
    return this;
  }

  public Map<ListItemType, Boolean> getItemStates() {
    return itemStates;
  }

  public TalkerConfig setShowDebug(boolean showDebug) {
    this.showDebug = showDebug;
    return this;
  }

  public boolean isShowDebug() {
    return showDebug;
  }

  public TalkerConfig setTalkerProUrl(String talkerProUrl) {
    this.talkerProUrl = talkerProUrl;
    return this;
  }

  public TalkerConfig setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    return this;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public String getTalkerProUrl() {
    return talkerProUrl;
  }

  public TalkerConfig setSupportEmail(String supportEmail) {
    this.supportEmail = supportEmail;
    return this;
  }

  public String getSupportEmail() {
    return supportEmail;
  }

  public String getAppStoreUrl() {
    return appStoreUrl;
  }

  public TalkerConfig setAppStoreUrl(String appStoreUrl) {
    this.appStoreUrl = appStoreUrl;
    return this;
  }

  public boolean isVerbose() {
    return verbose;
  }

  public TalkerConfig setLabelResId(int labelResId) {
    this.labelResId = labelResId;
    return this;
  }

  /**
   * Needs setLabelResId first: with the default id 0, getString finds no resource and throws
   * Resources.NotFoundException. getDisplayName and getRuleName also go through here.
   */
  public String getLabel(Context context) {return context.getString(labelResId);}

  public TalkerConfig setSecondaryResId(int secondaryResId) {
    this.secondaryResId = secondaryResId;
    return this;
  }

  public TalkerConfig setLayoutMode(int mode) {
    layoutMode = mode;
    return this;
  }

  public int getLayoutMode() {
    return layoutMode;
  }

  public TalkerConfig setNotifications(boolean notifications) {
    this.notifications = notifications;
    return this;
  }

  public boolean isNotifications() {
    return notifications;
  }

  public boolean isCustomPackage() {
    // The literal comes first, so a null packageName gives true instead of throwing. Only the
    // exact main package gives false.
    return !"com.bradero.main".equals(packageName);
  }

  public TalkerConfig setServiceClass(Class<? extends ServiceFactory> serviceClass) {
    this.serviceClass = serviceClass;
    return this;
  }

  /** Lazily instantiates the configured service class. */
  public ServiceFactory getServiceInstance() {
    // Creates the instance once and caches it. If newInstance fails, the stack trace is printed,
    // null is returned and the next call tries again. A class without an accessible no-arg
    // constructor therefore yields null every time. setServiceClass does not clear the cache, so a
    // class set after the first success is ignored.
    if (serviceInstance == null && serviceClass != null) {
      try {
        serviceInstance = serviceClass.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return serviceInstance;
  }

  public TalkerConfig setMapHandlerClass(Class<? extends FragmentFactory> mapHandlerClass) {
    this.mapHandlerClass = mapHandlerClass;
    return this;
  }

  /** Lazily instantiates the configured map handler class. */
  public FragmentFactory getMapHandlerInstance() {
    // Same lazy, cached, retry-on-failure creation as getServiceInstance, applied to
    // mapHandlerClass.
    if (mapHandlerInstance == null && mapHandlerClass != null) {
      try {
        mapHandlerInstance = mapHandlerClass.newInstance();
      } catch (InstantiationException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return mapHandlerInstance;
  }

  public boolean hasMapHandler() {
    // True as soon as a class is set, even if instantiating it fails, so getMapHandlerInstance can
    // still return null.
    return mapHandlerClass != null || mapHandlerInstance != null;
  }

  public String getAuthority() {
    return authority;
  }

  public TalkerConfig setAuthority(String authority) {
    this.authority = authority;
    return this;
  }

  public RuleFactory getDefaultRule() {
    return defaultRule;
  }

  public ItemFactory getDefaultAction() {
    return defaultAction;
  }

  public TalkerConfig setDatabase(RuleDatabase database) {
    this.database = database;
    return this;
  }

  public RuleDatabase getDatabase() {
    return database;
  }

  public boolean isSortable() {
    return sortable;
  }

  public TalkerConfig setExclusive(boolean exclusive) {
    this.exclusive = exclusive;
    return this;
  }

  public boolean isExclusive() {
    return exclusive;
  }

  public TalkerConfig setCustomIntent(boolean value, IntentFactory createIntent) {
    customIntent = value;
    intentFactory = createIntent;
    return this;
  }

  public boolean isCustomIntent() {
    return customIntent;
  }

  /**
   * Throws NullPointerException unless setCustomIntent supplied a factory. isCustomIntent is not
   * consulted.
   */
  public Intent createIntent(Bundle extras) { return intentFactory.createIntent(extras); }

  public TalkerConfig setViewFactory(ViewFactory viewFactory) {
    this.viewFactory = viewFactory;
    return this;
  }

  public AdProvider createView(Activity context, String currentClockPackage, int resourceId, LinearLayout root) {
    // Likewise needs setViewFactory first, and returns the factory's AdProvider unchanged.
    return viewFactory.createView(context, currentClockPackage, resourceId, root);
  }

  public TalkerConfig setExtras(String[] extras) {
    this.extras = extras;
    return this;
  }

  public String[] getExtras() {
    return extras;
  }

  /**
   * The extras are the permissions the app asks for.
   */
  public String[] getPermissionsToRequest() {
    // The same array as getExtras, held as given; null until setExtras is called.
    return extras;
  }

  public TalkerConfig setProUnlocked(boolean proUnlocked) {
    this.proUnlocked = proUnlocked;
    return this;
  }

  public boolean isProUnlocked() {
    return proUnlocked;
  }

  /**
   * From here through getHiddenListItems, each method reads the same field or calls the same
   * method as an accessor above, so the two names always agree. For example, getShareLink and
   * getStoreUrl both return appStoreUrl, which only setAppStoreUrl changes.
   */
  public ServiceFactory getServiceFactory() {
    return getServiceInstance();
  }

  public FragmentFactory getMapFactory() {
    return getMapHandlerInstance();
  }

  public ItemFactory getItemFactory() {
    return defaultAction;
  }

  public String getAppPackage() {
    return packageName;
  }

  public String getAppPackageName() {
    return packageName;
  }

  public String getAlarmPackage() {
    return packageName;
  }

  /**
   * The accounts of this app are of a type named after its package.
   */
  public String getAccountType() {
    return packageName;
  }

  public String getSyncAuthority() {
    return authority;
  }

  public String getDisplayName(Context context) {
    return getLabel(context);
  }

  public String getRuleName(Context context) {
    return getLabel(context);
  }

  public String getFeedbackEmail() {
    return supportEmail;
  }

  public String getBannerAdUnitId() {
    return adUnitIdBanner;
  }

  public String getProVersionUrl() {
    return talkerProUrl;
  }

  public String getStoreUrl() {
    return appStoreUrl;
  }

  public String getShareLink() {
    return appStoreUrl;
  }

  /**
   * The custom intent is the Tasker (Locale plug-in) intent.
   */
  public boolean isTaskerEnabled() {
    return customIntent;
  }

  public Intent createTaskerIntent(Bundle extras) {
    return createIntent(extras);
  }

  /**
   * The rule types are the items added with addItems.
   */
  public List<QuickRuleType> getRuleTypes() {
    return items;
  }

  /**
   * The item states preset for the list items; an item with a state is not shown.
   */
  public Map<ListItemType, Boolean> getHiddenListItems() {
    return itemStates;
  }

  public int getMaxItems() {
    return maxItems;
  }

  /**
   * 1 for English, 2 for Spanish and 0 for any other language of the app.
   */
  public int getLanguage() {
    // The locale is read on each call, so the result follows a locale change; for example, pt
    // gives 0.
    String language = App.getSupportedLocale().getLanguage();
    return "en".equals(language) ? 1 : "es".equals(language) ? 2 : 0;
  }

  public int getNotificationIconId() {
    return notificationIconId;
  }

  public boolean isJumpStartEnabled() {
    return jumpStartEnabled;
  }

  public boolean isDashclockEnabled() {
    return dashclockEnabled;
  }

  public boolean isSubscribeOptionEnabled() {
    return subscribeOptionEnabled;
  }

  public boolean isPlacePickerEnabled() {
    return placePickerEnabled;
  }

  public boolean isNextAlarmUpdateEnabled() {
    return nextAlarmUpdateEnabled;
  }
}
