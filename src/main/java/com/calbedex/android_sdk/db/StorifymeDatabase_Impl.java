package com.calbedex.android_sdk.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import com.calbedex.android_sdk.db.dao.StoriesDao;

import app.widget.db.AdConfigDaoImpl;
import app.widget.db.FontDaoImpl;
import app.widget.db.PresentationDaoImpl;
import app.widget.db.SeenDaoImpl;
import app.widget.db.StoryDaoImpl;
import app.widget.db.WidgetBaseTemplateDaoImpl;
import app.widget.db.WidgetDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m2.l_2;

import o2.d_2;

/**
 * Concrete database for this SDK. It creates and checks nine tables and hands out one lazily built
 * instance of each DAO it holds. The DAO fields are volatile so that the unlocked null check in
 * each getter sees a fully constructed object.
 */
public final class StorifymeDatabase_Impl extends StorifymeDatabase {
  public volatile StoryDaoImpl _storyDao;

  public volatile SeenDaoImpl _seenDao;

  public volatile WidgetDao _widgetDao;

  public volatile WidgetBaseTemplateDaoImpl _widgetBaseTemplateDao;

  /**
   * Builds the open helper from a delegate that both creates the schema and checks an existing
   * file against it. The DDL in createAllTables and the expectations in onValidateSchema describe
   * the same tables, so any change to one must be made to the other.
   */
  @Override
  public final r2.c_2 createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate() {
      // Every statement uses IF NOT EXISTS, so running this against a file that already has some
      // of these tables leaves them untouched.
      @Override
      public final void createAllTables(final s2.a_2 db) {
        // The primary key spans id, widgetId, internalTags and contentType. One story id can
        // therefore have several rows, one per widget, tag set and content type. tags is NOT NULL
        // but is not part of the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, `internalTags` TEXT NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `handle` TEXT, `name` TEXT, `url` TEXT, `live` INTEGER, `originalPoster` TEXT, `resizedPoster` TEXT, `thumbnail` TEXT, `posterPortrait` TEXT, `posterLandscape` TEXT, `posterSquare` TEXT, `content` TEXT, `deeplink` TEXT, `published` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `storyType` TEXT, PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`))");
        // onValidateSchema expects this exact index name on publishedAt, ascending. Renaming or
        // dropping it here without changing the validation makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_stories_publishedAt` ON `stories` (`publishedAt`)");
        // seen and presentation each allow one row per storyId. Inserts for an id that is already
        // stored hit the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen` (`storyId` INTEGER NOT NULL, `seenAt` INTEGER, PRIMARY KEY(`storyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `presentation` (`storyId` INTEGER NOT NULL, `presentationDate` INTEGER, PRIMARY KEY(`storyId`))");
        // The widgets key is (id, tags, contentType), so the same widget id can be stored once per
        // tag set and content type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER NOT NULL, `accountId` TEXT, `arrowStyle` TEXT, `autoplay` INTEGER NOT NULL, `autoplayDelay` INTEGER NOT NULL, `backgroundColor` TEXT, `itemEffect` TEXT, `name` TEXT NOT NULL, `openLinksInModal` INTEGER NOT NULL, `openLinksInModalDesktop` INTEGER NOT NULL, `planName` TEXT, `published` INTEGER NOT NULL, `showTitle` INTEGER NOT NULL, `skipBookend` INTEGER NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `defaultDirection` TEXT, `type` INTEGER, `experienceType` TEXT, `widgetTitle` TEXT, `updatedAt` INTEGER, `additionalProps` TEXT, `gridColumnsCount` INTEGER, PRIMARY KEY(`id`, `tags`, `contentType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `configurations` (`widgetId` INTEGER NOT NULL, `background` TEXT, `itemImgHeight` INTEGER NOT NULL, `itemImgWidth` INTEGER NOT NULL, `itemRadius` INTEGER NOT NULL, `itemRadiusUnit` TEXT, `itemFontSize` INTEGER NOT NULL, `itemColor` TEXT, `itemTextAlign` TEXT, `itemTitleShow` INTEGER NOT NULL, `itemBorderWidth` INTEGER NOT NULL, `itemBorderColor` TEXT, `itemBorderPadding` INTEGER NOT NULL, `itemOverlayColor` TEXT, `itemOverlayOpacity` INTEGER NOT NULL, `itemSeenOpacity` INTEGER NOT NULL, `itemSeenBorderColor` TEXT, `itemSeenBorderWidth` INTEGER NOT NULL, `itemMarkAsSeen` INTEGER NOT NULL, `itemLiveLabel` TEXT, `itemLiveBackground` TEXT, `itemLiveColor` TEXT, `itemLiveLabelSize` INTEGER NOT NULL, `itemLiveBorderWidth` INTEGER NOT NULL, `itemLiveBorderColor` TEXT, `itemLiveLabelPosition` TEXT, `itemNewLabelShow` INTEGER NOT NULL, `itemNewLabel` TEXT, `itemNewBackground` TEXT, `itemNewColor` TEXT, `itemNewLabelPosition` TEXT, `itemNewLabelSize` INTEGER NOT NULL, `borderRadius` INTEGER NOT NULL, `borderWidth` INTEGER NOT NULL, `borderColor` TEXT, `title` TEXT, `showTitle` INTEGER NOT NULL, `titleSize` INTEGER NOT NULL, `titleColor` TEXT, `storyTextPosition` TEXT, `verticalSpacing` INTEGER NOT NULL, `horizontalSpacing` INTEGER NOT NULL, `itemsGap` INTEGER NOT NULL, `headerBorderSize` INTEGER NOT NULL, `headerBorderColor` TEXT, `headerAlign` TEXT, `modalBackground` TEXT, `modalBtnWidth` INTEGER NOT NULL, `modalBtnHeight` INTEGER NOT NULL, `modalBtnBackground` TEXT, `modalBtnFill` TEXT, PRIMARY KEY(`widgetId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `adConfigs` (`widgetId` INTEGER NOT NULL, `provider` TEXT NOT NULL, `startAdsAt` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `adLabel` TEXT NOT NULL, `adLabelBackground` TEXT NOT NULL, `adLabelColor` TEXT NOT NULL, `allowAdSkip` INTEGER NOT NULL, `minAutoAdvance` INTEGER NOT NULL, `adLabelFontSize` INTEGER NOT NULL, `adUnitPath` TEXT NOT NULL, PRIMARY KEY(`widgetId`))");
        // fonts is keyed by widget and config property, so each widget has at most one font row
        // per property.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`widgetId` INTEGER NOT NULL, `configProperty` TEXT NOT NULL, `type` TEXT NOT NULL, `family` TEXT NOT NULL, `fontId` TEXT, PRIMARY KEY(`widgetId`, `configProperty`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `base_templates` (`id` INTEGER NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `widget_base_template` (`id` INTEGER NOT NULL, `mode` TEXT NOT NULL, `baseWidgetJsUrl` TEXT NOT NULL, `baseTemplateLastHash` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table holds the schema identity hash. It must stay in step with the
        // tables above whenever any of them change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps a single row, overwriting the hash
        // instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c996e2ee8c8d0229ff1fe5ce60fab4a0')");
      }

      // Compares each table as it exists in the file against the expected layout, in creation
      // order. The first mismatch returns a failed result naming that table and its entity class,
      // and later tables are not checked. Success is returned only if all nine match.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final s2.a_2 db) {
        // The initial capacity equals the column count, 21 for stories. The capacity only sizes
        // the map and has no effect on the comparison.
        final HashMap<String, d_2.a_2> _columnsStories = new HashMap<String, d_2.a_2>(21);
        // The first argument follows the column's place in the PRIMARY KEY clause: id 1, widgetId
        // 2, internalTags 3, contentType 4. Columns outside the key use 0. The last argument is
        // true exactly where the DDL says NOT NULL.
        _columnsStories.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsStories.put("widgetId", new d_2.a_2(2, 1, "widgetId", "INTEGER", null, true));
        _columnsStories.put("internalTags", new d_2.a_2(3, 1, "internalTags", "TEXT", null, true));
        // tags is NOT NULL but outside the key, hence position 0 with the non-null flag set.
        _columnsStories.put("tags", new d_2.a_2(0, 1, "tags", "TEXT", null, true));
        _columnsStories.put("contentType", new d_2.a_2(4, 1, "contentType", "TEXT", null, true));
        _columnsStories.put("handle", new d_2.a_2(0, 1, "handle", "TEXT", null, false));
        _columnsStories.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, false));
        _columnsStories.put("url", new d_2.a_2(0, 1, "url", "TEXT", null, false));
        _columnsStories.put("live", new d_2.a_2(0, 1, "live", "INTEGER", null, false));
        _columnsStories.put("originalPoster", new d_2.a_2(0, 1, "originalPoster", "TEXT", null, false));
        _columnsStories.put("resizedPoster", new d_2.a_2(0, 1, "resizedPoster", "TEXT", null, false));
        _columnsStories.put("thumbnail", new d_2.a_2(0, 1, "thumbnail", "TEXT", null, false));
        _columnsStories.put("posterPortrait", new d_2.a_2(0, 1, "posterPortrait", "TEXT", null, false));
        _columnsStories.put("posterLandscape", new d_2.a_2(0, 1, "posterLandscape", "TEXT", null, false));
        _columnsStories.put("posterSquare", new d_2.a_2(0, 1, "posterSquare", "TEXT", null, false));
        _columnsStories.put("content", new d_2.a_2(0, 1, "content", "TEXT", null, false));
        _columnsStories.put("deeplink", new d_2.a_2(0, 1, "deeplink", "TEXT", null, false));
        _columnsStories.put("published", new d_2.a_2(0, 1, "published", "INTEGER", null, false));
        _columnsStories.put("publishedAt", new d_2.a_2(0, 1, "publishedAt", "INTEGER", null, false));
        _columnsStories.put("updatedAt", new d_2.a_2(0, 1, "updatedAt", "INTEGER", null, false));
        _columnsStories.put("storyType", new d_2.a_2(0, 1, "storyType", "TEXT", null, false));
        // No table declares foreign keys, so each expected set is empty. An existing table with a
        // foreign key would not match.
        final HashSet _foreignKeysStories = new HashSet(0);
        final HashSet<d_2.d_3> _indicesStories = new HashSet<d_2.d_3>(1);
        // Must match the CREATE INDEX statement: same name, not unique, one column, ascending
        // order.
        _indicesStories.add(new d_2.d_3("index_stories_publishedAt", false, Arrays.asList("publishedAt"), Arrays.asList("ASC")));
        final d_2 _infoStories = new d_2("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        final d_2 _existingStories = d_2.read(db, "stories");
        // A table missing from the file also fails this check, because the expected layout then
        // differs from what is read back.
        if (!_infoStories.equals(_existingStories)) {
          // The message carries both the expected and the found layout, so a mismatch can be
          // diagnosed from the log alone.
          return new RoomOpenHelper.ValidationResult(false, "stories(com.calbedex.android_sdk.db.entity.StoryEntity).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        final HashMap<String, d_2.a_2> _columnsSeen = new HashMap<String, d_2.a_2>(2);
        _columnsSeen.put("storyId", new d_2.a_2(1, 1, "storyId", "INTEGER", null, true));
        _columnsSeen.put("seenAt", new d_2.a_2(0, 1, "seenAt", "INTEGER", null, false));
        final HashSet _foreignKeysSeen = new HashSet(0);
        final HashSet<d_2.d_3> _indicesSeen = new HashSet<d_2.d_3>(0);
        final d_2 _infoSeen = new d_2("seen", _columnsSeen, _foreignKeysSeen, _indicesSeen);
        final d_2 _existingSeen = d_2.read(db, "seen");
        if (!_infoSeen.equals(_existingSeen)) {
          return new RoomOpenHelper.ValidationResult(false, "seen(com.calbedex.android_sdk.db.entity.SeenEntity).\n"
                  + " Expected:\n" + _infoSeen + "\n"
                  + " Found:\n" + _existingSeen);
        }
        final HashMap<String, d_2.a_2> _columnsPresentation = new HashMap<String, d_2.a_2>(2);
        _columnsPresentation.put("storyId", new d_2.a_2(1, 1, "storyId", "INTEGER", null, true));
        _columnsPresentation.put("presentationDate", new d_2.a_2(0, 1, "presentationDate", "INTEGER", null, false));
        final HashSet _foreignKeysPresentation = new HashSet(0);
        final HashSet<d_2.d_3> _indicesPresentation = new HashSet<d_2.d_3>(0);
        final d_2 _infoPresentation = new d_2("presentation", _columnsPresentation, _foreignKeysPresentation, _indicesPresentation);
        final d_2 _existingPresentation = d_2.read(db, "presentation");
        if (!_infoPresentation.equals(_existingPresentation)) {
          return new RoomOpenHelper.ValidationResult(false, "presentation(com.calbedex.android_sdk.db.entity.PresentationEntity).\n"
                  + " Expected:\n" + _infoPresentation + "\n"
                  + " Found:\n" + _existingPresentation);
        }
        // Capacity 23 matches the 23 widget columns. Key positions are id 1, tags 2, contentType
        // 3, as in the DDL.
        final HashMap<String, d_2.a_2> _columnsWidgets = new HashMap<String, d_2.a_2>(23);
        _columnsWidgets.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsWidgets.put("accountId", new d_2.a_2(0, 1, "accountId", "TEXT", null, false));
        _columnsWidgets.put("arrowStyle", new d_2.a_2(0, 1, "arrowStyle", "TEXT", null, false));
        _columnsWidgets.put("autoplay", new d_2.a_2(0, 1, "autoplay", "INTEGER", null, true));
        _columnsWidgets.put("autoplayDelay", new d_2.a_2(0, 1, "autoplayDelay", "INTEGER", null, true));
        _columnsWidgets.put("backgroundColor", new d_2.a_2(0, 1, "backgroundColor", "TEXT", null, false));
        _columnsWidgets.put("itemEffect", new d_2.a_2(0, 1, "itemEffect", "TEXT", null, false));
        _columnsWidgets.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, true));
        _columnsWidgets.put("openLinksInModal", new d_2.a_2(0, 1, "openLinksInModal", "INTEGER", null, true));
        _columnsWidgets.put("openLinksInModalDesktop", new d_2.a_2(0, 1, "openLinksInModalDesktop", "INTEGER", null, true));
        _columnsWidgets.put("planName", new d_2.a_2(0, 1, "planName", "TEXT", null, false));
        _columnsWidgets.put("published", new d_2.a_2(0, 1, "published", "INTEGER", null, true));
        _columnsWidgets.put("showTitle", new d_2.a_2(0, 1, "showTitle", "INTEGER", null, true));
        _columnsWidgets.put("skipBookend", new d_2.a_2(0, 1, "skipBookend", "INTEGER", null, true));
        _columnsWidgets.put("tags", new d_2.a_2(2, 1, "tags", "TEXT", null, true));
        _columnsWidgets.put("contentType", new d_2.a_2(3, 1, "contentType", "TEXT", null, true));
        _columnsWidgets.put("defaultDirection", new d_2.a_2(0, 1, "defaultDirection", "TEXT", null, false));
        _columnsWidgets.put("type", new d_2.a_2(0, 1, "type", "INTEGER", null, false));
        _columnsWidgets.put("experienceType", new d_2.a_2(0, 1, "experienceType", "TEXT", null, false));
        _columnsWidgets.put("widgetTitle", new d_2.a_2(0, 1, "widgetTitle", "TEXT", null, false));
        _columnsWidgets.put("updatedAt", new d_2.a_2(0, 1, "updatedAt", "INTEGER", null, false));
        _columnsWidgets.put("additionalProps", new d_2.a_2(0, 1, "additionalProps", "TEXT", null, false));
        _columnsWidgets.put("gridColumnsCount", new d_2.a_2(0, 1, "gridColumnsCount", "INTEGER", null, false));
        final HashSet _foreignKeysWidgets = new HashSet(0);
        final HashSet<d_2.d_3> _indicesWidgets = new HashSet<d_2.d_3>(0);
        final d_2 _infoWidgets = new d_2("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
        final d_2 _existingWidgets = d_2.read(db, "widgets");
        if (!_infoWidgets.equals(_existingWidgets)) {
          return new RoomOpenHelper.ValidationResult(false, "widgets(com.calbedex.android_sdk.db.entity.WidgetEntity).\n"
                  + " Expected:\n" + _infoWidgets + "\n"
                  + " Found:\n" + _existingWidgets);
        }
        // Configurations has 51 columns and a single-column key on widgetId. Sizes, widths and
        // flags are NOT NULL integers, while colours and labels are nullable text.
        final HashMap<String, d_2.a_2> _columnsConfigurations = new HashMap<String, d_2.a_2>(51);
        _columnsConfigurations.put("widgetId", new d_2.a_2(1, 1, "widgetId", "INTEGER", null, true));
        _columnsConfigurations.put("background", new d_2.a_2(0, 1, "background", "TEXT", null, false));
        _columnsConfigurations.put("itemImgHeight", new d_2.a_2(0, 1, "itemImgHeight", "INTEGER", null, true));
        _columnsConfigurations.put("itemImgWidth", new d_2.a_2(0, 1, "itemImgWidth", "INTEGER", null, true));
        _columnsConfigurations.put("itemRadius", new d_2.a_2(0, 1, "itemRadius", "INTEGER", null, true));
        _columnsConfigurations.put("itemRadiusUnit", new d_2.a_2(0, 1, "itemRadiusUnit", "TEXT", null, false));
        _columnsConfigurations.put("itemFontSize", new d_2.a_2(0, 1, "itemFontSize", "INTEGER", null, true));
        _columnsConfigurations.put("itemColor", new d_2.a_2(0, 1, "itemColor", "TEXT", null, false));
        _columnsConfigurations.put("itemTextAlign", new d_2.a_2(0, 1, "itemTextAlign", "TEXT", null, false));
        _columnsConfigurations.put("itemTitleShow", new d_2.a_2(0, 1, "itemTitleShow", "INTEGER", null, true));
        _columnsConfigurations.put("itemBorderWidth", new d_2.a_2(0, 1, "itemBorderWidth", "INTEGER", null, true));
        _columnsConfigurations.put("itemBorderColor", new d_2.a_2(0, 1, "itemBorderColor", "TEXT", null, false));
        _columnsConfigurations.put("itemBorderPadding", new d_2.a_2(0, 1, "itemBorderPadding", "INTEGER", null, true));
        _columnsConfigurations.put("itemOverlayColor", new d_2.a_2(0, 1, "itemOverlayColor", "TEXT", null, false));
        _columnsConfigurations.put("itemOverlayOpacity", new d_2.a_2(0, 1, "itemOverlayOpacity", "INTEGER", null, true));
        _columnsConfigurations.put("itemSeenOpacity", new d_2.a_2(0, 1, "itemSeenOpacity", "INTEGER", null, true));
        _columnsConfigurations.put("itemSeenBorderColor", new d_2.a_2(0, 1, "itemSeenBorderColor", "TEXT", null, false));
        _columnsConfigurations.put("itemSeenBorderWidth", new d_2.a_2(0, 1, "itemSeenBorderWidth", "INTEGER", null, true));
        _columnsConfigurations.put("itemMarkAsSeen", new d_2.a_2(0, 1, "itemMarkAsSeen", "INTEGER", null, true));
        _columnsConfigurations.put("itemLiveLabel", new d_2.a_2(0, 1, "itemLiveLabel", "TEXT", null, false));
        _columnsConfigurations.put("itemLiveBackground", new d_2.a_2(0, 1, "itemLiveBackground", "TEXT", null, false));
        _columnsConfigurations.put("itemLiveColor", new d_2.a_2(0, 1, "itemLiveColor", "TEXT", null, false));
        _columnsConfigurations.put("itemLiveLabelSize", new d_2.a_2(0, 1, "itemLiveLabelSize", "INTEGER", null, true));
        _columnsConfigurations.put("itemLiveBorderWidth", new d_2.a_2(0, 1, "itemLiveBorderWidth", "INTEGER", null, true));
        _columnsConfigurations.put("itemLiveBorderColor", new d_2.a_2(0, 1, "itemLiveBorderColor", "TEXT", null, false));
        _columnsConfigurations.put("itemLiveLabelPosition", new d_2.a_2(0, 1, "itemLiveLabelPosition", "TEXT", null, false));
        _columnsConfigurations.put("itemNewLabelShow", new d_2.a_2(0, 1, "itemNewLabelShow", "INTEGER", null, true));
        _columnsConfigurations.put("itemNewLabel", new d_2.a_2(0, 1, "itemNewLabel", "TEXT", null, false));
        _columnsConfigurations.put("itemNewBackground", new d_2.a_2(0, 1, "itemNewBackground", "TEXT", null, false));
        _columnsConfigurations.put("itemNewColor", new d_2.a_2(0, 1, "itemNewColor", "TEXT", null, false));
        _columnsConfigurations.put("itemNewLabelPosition", new d_2.a_2(0, 1, "itemNewLabelPosition", "TEXT", null, false));
        _columnsConfigurations.put("itemNewLabelSize", new d_2.a_2(0, 1, "itemNewLabelSize", "INTEGER", null, true));
        _columnsConfigurations.put("borderRadius", new d_2.a_2(0, 1, "borderRadius", "INTEGER", null, true));
        _columnsConfigurations.put("borderWidth", new d_2.a_2(0, 1, "borderWidth", "INTEGER", null, true));
        _columnsConfigurations.put("borderColor", new d_2.a_2(0, 1, "borderColor", "TEXT", null, false));
        _columnsConfigurations.put("title", new d_2.a_2(0, 1, "title", "TEXT", null, false));
        _columnsConfigurations.put("showTitle", new d_2.a_2(0, 1, "showTitle", "INTEGER", null, true));
        _columnsConfigurations.put("titleSize", new d_2.a_2(0, 1, "titleSize", "INTEGER", null, true));
        _columnsConfigurations.put("titleColor", new d_2.a_2(0, 1, "titleColor", "TEXT", null, false));
        _columnsConfigurations.put("storyTextPosition", new d_2.a_2(0, 1, "storyTextPosition", "TEXT", null, false));
        _columnsConfigurations.put("verticalSpacing", new d_2.a_2(0, 1, "verticalSpacing", "INTEGER", null, true));
        _columnsConfigurations.put("horizontalSpacing", new d_2.a_2(0, 1, "horizontalSpacing", "INTEGER", null, true));
        _columnsConfigurations.put("itemsGap", new d_2.a_2(0, 1, "itemsGap", "INTEGER", null, true));
        _columnsConfigurations.put("headerBorderSize", new d_2.a_2(0, 1, "headerBorderSize", "INTEGER", null, true));
        _columnsConfigurations.put("headerBorderColor", new d_2.a_2(0, 1, "headerBorderColor", "TEXT", null, false));
        _columnsConfigurations.put("headerAlign", new d_2.a_2(0, 1, "headerAlign", "TEXT", null, false));
        _columnsConfigurations.put("modalBackground", new d_2.a_2(0, 1, "modalBackground", "TEXT", null, false));
        _columnsConfigurations.put("modalBtnWidth", new d_2.a_2(0, 1, "modalBtnWidth", "INTEGER", null, true));
        _columnsConfigurations.put("modalBtnHeight", new d_2.a_2(0, 1, "modalBtnHeight", "INTEGER", null, true));
        _columnsConfigurations.put("modalBtnBackground", new d_2.a_2(0, 1, "modalBtnBackground", "TEXT", null, false));
        _columnsConfigurations.put("modalBtnFill", new d_2.a_2(0, 1, "modalBtnFill", "TEXT", null, false));
        final HashSet _foreignKeysConfigurations = new HashSet(0);
        final HashSet<d_2.d_3> _indicesConfigurations = new HashSet<d_2.d_3>(0);
        final d_2 _infoConfigurations = new d_2("configurations", _columnsConfigurations, _foreignKeysConfigurations, _indicesConfigurations);
        final d_2 _existingConfigurations = d_2.read(db, "configurations");
        if (!_infoConfigurations.equals(_existingConfigurations)) {
          return new RoomOpenHelper.ValidationResult(false, "configurations(com.calbedex.android_sdk.db.entity.ConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfigurations + "\n"
                  + " Found:\n" + _existingConfigurations);
        }
        // Every adConfigs column is NOT NULL, so each row must supply all thirteen values.
        final HashMap<String, d_2.a_2> _columnsAdConfigs = new HashMap<String, d_2.a_2>(13);
        _columnsAdConfigs.put("widgetId", new d_2.a_2(1, 1, "widgetId", "INTEGER", null, true));
        _columnsAdConfigs.put("provider", new d_2.a_2(0, 1, "provider", "TEXT", null, true));
        _columnsAdConfigs.put("startAdsAt", new d_2.a_2(0, 1, "startAdsAt", "INTEGER", null, true));
        _columnsAdConfigs.put("frequency", new d_2.a_2(0, 1, "frequency", "INTEGER", null, true));
        _columnsAdConfigs.put("maxCount", new d_2.a_2(0, 1, "maxCount", "INTEGER", null, true));
        _columnsAdConfigs.put("enabled", new d_2.a_2(0, 1, "enabled", "INTEGER", null, true));
        _columnsAdConfigs.put("adLabel", new d_2.a_2(0, 1, "adLabel", "TEXT", null, true));
        _columnsAdConfigs.put("adLabelBackground", new d_2.a_2(0, 1, "adLabelBackground", "TEXT", null, true));
        _columnsAdConfigs.put("adLabelColor", new d_2.a_2(0, 1, "adLabelColor", "TEXT", null, true));
        _columnsAdConfigs.put("allowAdSkip", new d_2.a_2(0, 1, "allowAdSkip", "INTEGER", null, true));
        _columnsAdConfigs.put("minAutoAdvance", new d_2.a_2(0, 1, "minAutoAdvance", "INTEGER", null, true));
        _columnsAdConfigs.put("adLabelFontSize", new d_2.a_2(0, 1, "adLabelFontSize", "INTEGER", null, true));
        _columnsAdConfigs.put("adUnitPath", new d_2.a_2(0, 1, "adUnitPath", "TEXT", null, true));
        final HashSet _foreignKeysAdConfigs = new HashSet(0);
        final HashSet<d_2.d_3> _indicesAdConfigs = new HashSet<d_2.d_3>(0);
        final d_2 _infoAdConfigs = new d_2("adConfigs", _columnsAdConfigs, _foreignKeysAdConfigs, _indicesAdConfigs);
        final d_2 _existingAdConfigs = d_2.read(db, "adConfigs");
        if (!_infoAdConfigs.equals(_existingAdConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "adConfigs(com.calbedex.android_sdk.db.entity.AdsConfigEntity).\n"
                  + " Expected:\n" + _infoAdConfigs + "\n"
                  + " Found:\n" + _existingAdConfigs);
        }
        // Two-part key: widgetId at position 1, configProperty at 2. Only fontId may be null.
        final HashMap<String, d_2.a_2> _columnsFonts = new HashMap<String, d_2.a_2>(5);
        _columnsFonts.put("widgetId", new d_2.a_2(1, 1, "widgetId", "INTEGER", null, true));
        _columnsFonts.put("configProperty", new d_2.a_2(2, 1, "configProperty", "TEXT", null, true));
        _columnsFonts.put("type", new d_2.a_2(0, 1, "type", "TEXT", null, true));
        _columnsFonts.put("family", new d_2.a_2(0, 1, "family", "TEXT", null, true));
        _columnsFonts.put("fontId", new d_2.a_2(0, 1, "fontId", "TEXT", null, false));
        final HashSet _foreignKeysFonts = new HashSet(0);
        final HashSet<d_2.d_3> _indicesFonts = new HashSet<d_2.d_3>(0);
        final d_2 _infoFonts = new d_2("fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
        final d_2 _existingFonts = d_2.read(db, "fonts");
        if (!_infoFonts.equals(_existingFonts)) {
          return new RoomOpenHelper.ValidationResult(false, "fonts(com.calbedex.android_sdk.db.entity.Font).\n"
                  + " Expected:\n" + _infoFonts + "\n"
                  + " Found:\n" + _existingFonts);
        }
        final HashMap<String, d_2.a_2> _columnsBaseTemplates = new HashMap<String, d_2.a_2>(2);
        _columnsBaseTemplates.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsBaseTemplates.put("html", new d_2.a_2(0, 1, "html", "TEXT", null, true));
        final HashSet _foreignKeysBaseTemplates = new HashSet(0);
        final HashSet<d_2.d_3> _indicesBaseTemplates = new HashSet<d_2.d_3>(0);
        final d_2 _infoBaseTemplates = new d_2("base_templates", _columnsBaseTemplates, _foreignKeysBaseTemplates, _indicesBaseTemplates);
        final d_2 _existingBaseTemplates = d_2.read(db, "base_templates");
        if (!_infoBaseTemplates.equals(_existingBaseTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, "base_templates(com.calbedex.android_sdk.db.entity.BaseTemplate).\n"
                  + " Expected:\n" + _infoBaseTemplates + "\n"
                  + " Found:\n" + _existingBaseTemplates);
        }
        // All four columns are NOT NULL, and id is the only key.
        final HashMap<String, d_2.a_2> _columnsWidgetBaseTemplate = new HashMap<String, d_2.a_2>(4);
        _columnsWidgetBaseTemplate.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsWidgetBaseTemplate.put("mode", new d_2.a_2(0, 1, "mode", "TEXT", null, true));
        _columnsWidgetBaseTemplate.put("baseWidgetJsUrl", new d_2.a_2(0, 1, "baseWidgetJsUrl", "TEXT", null, true));
        _columnsWidgetBaseTemplate.put("baseTemplateLastHash", new d_2.a_2(0, 1, "baseTemplateLastHash", "TEXT", null, true));
        final HashSet _foreignKeysWidgetBaseTemplate = new HashSet(0);
        final HashSet<d_2.d_3> _indicesWidgetBaseTemplate = new HashSet<d_2.d_3>(0);
        final d_2 _infoWidgetBaseTemplate = new d_2("widget_base_template", _columnsWidgetBaseTemplate, _foreignKeysWidgetBaseTemplate, _indicesWidgetBaseTemplate);
        final d_2 _existingWidgetBaseTemplate = d_2.read(db, "widget_base_template");
        if (!_infoWidgetBaseTemplate.equals(_existingWidgetBaseTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_base_template(com.calbedex.android_sdk.db.entity.WidgetBaseTemplateEntity).\n"
                  + " Expected:\n" + _infoWidgetBaseTemplate + "\n"
                  + " Found:\n" + _existingWidgetBaseTemplate);
        }
        // Reached only after all nine tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    });
    // The framework helper cannot be built without a context.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper is opened under configuration.name, so the database file name comes from the
    // configuration.
    return new s2.b_2(_context, configuration.name, _openHelper);
  }

  /**
   * Lists every table created above, nine in total. A table added to createAllTables must also be
   * added here to appear in this list.
   */
  @Override
  public final l_2 createInvalidationTracker() {
    // Both maps are empty because the schema declares no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new l_2(this, _shadowTablesMap, _viewTables, "stories","seen","presentation","widgets","configurations","adConfigs","fonts","base_templates","widget_base_template");
  }

  /**
   * Each listed DAO maps to an empty list, meaning none of them needs a type converter.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StoriesDao.class, Collections.emptyList());
    _typeConvertersMap.put(PresentationDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(AdConfigDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(FontDaoImpl.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns a new, empty set on every call, since no auto-migration specs are declared.
   */
  @Override
  public final Set<Class<? extends n2.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends n2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends n2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations are registered. The list is fixed-size, so adding to it throws.
   */
  @Override
  public final List e() {
    final List<n2.b_2> _autoMigrations = Arrays.asList(new n2.b_2[0]);
    return _autoMigrations;
  }

  /**
   * Lazily builds a single StoryDaoImpl per database instance. The first check skips locking once
   * the DAO exists. The second check, made under the lock, stops two threads that both saw null
   * from each building one.
   */
  @Override
  public final StoryDaoImpl getStoryDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      // All four getters lock on this, so building one DAO briefly blocks the first call to the
      // others.
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDaoImpl(this);
        }
        return _storyDao;
      }
    }
  }

  /**
   * Same double-checked pattern as getStoryDao. After the first call, every call returns the same
   * SeenDaoImpl.
   */
  @Override
  public final SeenDaoImpl getSeenDao() {
    if (_seenDao != null) {
      return _seenDao;
    } else {
      synchronized(this) {
        if(_seenDao == null) {
          _seenDao = new SeenDaoImpl(this);
        }
        return _seenDao;
      }
    }
  }

  /**
   * Same double-checked pattern. At most one WidgetDao is built per database.
   */
  @Override
  public final WidgetDao getWidgetDao() {
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDao(this);
        }
        return _widgetDao;
      }
    }
  }

  /**
   * Same double-checked pattern. At most one WidgetBaseTemplateDaoImpl is built per database.
   */
  @Override
  public final WidgetBaseTemplateDaoImpl getWidgetBaseTemplateDao() {
    if (_widgetBaseTemplateDao != null) {
      return _widgetBaseTemplateDao;
    } else {
      synchronized(this) {
        if(_widgetBaseTemplateDao == null) {
          _widgetBaseTemplateDao = new WidgetBaseTemplateDaoImpl(this);
        }
        return _widgetBaseTemplateDao;
      }
    }
  }
}
