/*
 * Builds and checks the SQLite schema behind a Room database of nine tables, and hands out shared
 * DAO objects bound to it. createOpenHelper wraps a RoomOpenHelper delegate in a
 * FrameworkSQLiteOpenHelper. The delegate creates every table and index on a fresh file, drops
 * them all when Room resets the schema, and on each open compares every table's live layout with
 * the layout it expects, stopping at the first table that differs. The same nine table names
 * appear in the drop loop, the CREATE statements, the validation blocks and the invalidation
 * tracker, and these lists must stay in step. The four DAO getters each create one instance on
 * first call and share it afterwards, guarded by this object's monitor.
 */
package com.calbedex.android_sdk.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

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

/**
 * Concrete database that Room uses at runtime. It supplies the open helper, the invalidation
 * tracker, and the converter and migration lists that Room asks for, and overrides the DAO getters
 * of StorifymeDatabase.
 */
public final class StorifymeDatabase_Impl extends StorifymeDatabase {
  /**
   * Cached story DAO, null until getStoryDao first runs and never replaced after that. It is
   * volatile so that a thread reading a non-null value outside the lock also sees a fully
   * constructed object.
   */
  public volatile StoryDaoImpl _storyDao;

  /**
   * Cached seen DAO, filled once by getSeenDao under the same lock and visibility rule as
   * _storyDao.
   */
  public volatile SeenDaoImpl _seenDao;

  /**
   * Cached widget DAO, filled once by getWidgetDao.
   */
  public volatile WidgetDao _widgetDao;

  /**
   * Cached base-template DAO, filled once by getWidgetBaseTemplateDao.
   */
  public volatile WidgetBaseTemplateDaoImpl _widgetBaseTemplateDao;

  /**
   * Room calls this with the builder's configuration. Every schema detail lives in this one method
   * because the returned helper routes create, open and validation events to the delegate defined
   * inside it.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The identity hash is passed here twice and is also
    // written into room_master_table by createAllTables. On open, RoomOpenHelper compares the
    // stored hash with these values, so editing one copy without the others makes an existing
    // database fail to open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Issues one DROP per table name. IF EXISTS keeps the loop running when a table was never
        // created. room_master_table is not in the list, so the stored hash stays until
        // createAllTables overwrites it.
        for (final String table : new String[] {"stories", "seen", "presentation", "widgets", "configurations", "adConfigs", "fonts", "base_templates", "widget_base_template"}) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      // RoomOpenHelper calls this after createAllTables on a brand-new file. It does nothing here,
      // so a new database starts with empty tables and no seed rows.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      // Runs on every open, after RoomOpenHelper has checked the identity hash.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Storing the connection before initializing the tracker means change notifications are
        // prepared on the same connection that Room queries through.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // A stories row is keyed by four columns together. A row with id 7, widgetId 3,
        // internalTags "a" and contentType "x" clashes with another row only when all four values
        // match, so one story can be stored once per widget, tag set and content type. tags is NOT
        // NULL but is not part of the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `widgetId` INTEGER NOT NULL, `internalTags` TEXT NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `handle` TEXT, `name` TEXT, `url` TEXT, `live` INTEGER, `originalPoster` TEXT, `resizedPoster` TEXT, `thumbnail` TEXT, `posterPortrait` TEXT, `posterLandscape` TEXT, `posterSquare` TEXT, `content` TEXT, `deeplink` TEXT, `published` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `storyType` TEXT, PRIMARY KEY(`id`, `widgetId`, `internalTags`, `contentType`))");
        // Non-unique ascending index on publishedAt. The stories check in onValidateSchema expects
        // exactly this name, column and order, so renaming or changing it here alone breaks
        // validation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_stories_publishedAt` ON `stories` (`publishedAt`)");
        // One seen row per storyId. A second insert with the same storyId conflicts with the
        // primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen` (`storyId` INTEGER NOT NULL, `seenAt` INTEGER, PRIMARY KEY(`storyId`))");
        // Same shape as seen: presentation holds at most one row per storyId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `presentation` (`storyId` INTEGER NOT NULL, `presentationDate` INTEGER, PRIMARY KEY(`storyId`))");
        // widgets is keyed by id, tags and contentType in that order. The same widget id can
        // therefore appear several times with different tags or content types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER NOT NULL, `accountId` TEXT, `arrowStyle` TEXT, `autoplay` INTEGER NOT NULL, `autoplayDelay` INTEGER NOT NULL, `backgroundColor` TEXT, `itemEffect` TEXT, `name` TEXT NOT NULL, `openLinksInModal` INTEGER NOT NULL, `openLinksInModalDesktop` INTEGER NOT NULL, `planName` TEXT, `published` INTEGER NOT NULL, `showTitle` INTEGER NOT NULL, `skipBookend` INTEGER NOT NULL, `tags` TEXT NOT NULL, `contentType` TEXT NOT NULL, `defaultDirection` TEXT, `type` INTEGER, `experienceType` TEXT, `widgetTitle` TEXT, `updatedAt` INTEGER, `additionalProps` TEXT, `gridColumnsCount` INTEGER, PRIMARY KEY(`id`, `tags`, `contentType`))");
        // One configurations row per widgetId. Most integer columns are NOT NULL, so an insert
        // that leaves any of them null is rejected by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `configurations` (`widgetId` INTEGER NOT NULL, `background` TEXT, `itemImgHeight` INTEGER NOT NULL, `itemImgWidth` INTEGER NOT NULL, `itemRadius` INTEGER NOT NULL, `itemRadiusUnit` TEXT, `itemFontSize` INTEGER NOT NULL, `itemColor` TEXT, `itemTextAlign` TEXT, `itemTitleShow` INTEGER NOT NULL, `itemBorderWidth` INTEGER NOT NULL, `itemBorderColor` TEXT, `itemBorderPadding` INTEGER NOT NULL, `itemOverlayColor` TEXT, `itemOverlayOpacity` INTEGER NOT NULL, `itemSeenOpacity` INTEGER NOT NULL, `itemSeenBorderColor` TEXT, `itemSeenBorderWidth` INTEGER NOT NULL, `itemMarkAsSeen` INTEGER NOT NULL, `itemLiveLabel` TEXT, `itemLiveBackground` TEXT, `itemLiveColor` TEXT, `itemLiveLabelSize` INTEGER NOT NULL, `itemLiveBorderWidth` INTEGER NOT NULL, `itemLiveBorderColor` TEXT, `itemLiveLabelPosition` TEXT, `itemNewLabelShow` INTEGER NOT NULL, `itemNewLabel` TEXT, `itemNewBackground` TEXT, `itemNewColor` TEXT, `itemNewLabelPosition` TEXT, `itemNewLabelSize` INTEGER NOT NULL, `borderRadius` INTEGER NOT NULL, `borderWidth` INTEGER NOT NULL, `borderColor` TEXT, `title` TEXT, `showTitle` INTEGER NOT NULL, `titleSize` INTEGER NOT NULL, `titleColor` TEXT, `storyTextPosition` TEXT, `verticalSpacing` INTEGER NOT NULL, `horizontalSpacing` INTEGER NOT NULL, `itemsGap` INTEGER NOT NULL, `headerBorderSize` INTEGER NOT NULL, `headerBorderColor` TEXT, `headerAlign` TEXT, `modalBackground` TEXT, `modalBtnWidth` INTEGER NOT NULL, `modalBtnHeight` INTEGER NOT NULL, `modalBtnBackground` TEXT, `modalBtnFill` TEXT, PRIMARY KEY(`widgetId`))");
        // Every adConfigs column is NOT NULL, text columns included, with one row per widgetId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `adConfigs` (`widgetId` INTEGER NOT NULL, `provider` TEXT NOT NULL, `startAdsAt` INTEGER NOT NULL, `frequency` INTEGER NOT NULL, `maxCount` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `adLabel` TEXT NOT NULL, `adLabelBackground` TEXT NOT NULL, `adLabelColor` TEXT NOT NULL, `allowAdSkip` INTEGER NOT NULL, `minAutoAdvance` INTEGER NOT NULL, `adLabelFontSize` INTEGER NOT NULL, `adUnitPath` TEXT NOT NULL, PRIMARY KEY(`widgetId`))");
        // fonts is keyed by widgetId and configProperty. Widget 3 can hold one font per property,
        // and a second font for the same property conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fonts` (`widgetId` INTEGER NOT NULL, `configProperty` TEXT NOT NULL, `type` TEXT NOT NULL, `family` TEXT NOT NULL, `fontId` TEXT, PRIMARY KEY(`widgetId`, `configProperty`))");
        // base_templates and widget_base_template below are both keyed by a single integer id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `base_templates` (`id` INTEGER NOT NULL, `html` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `widget_base_template` (`id` INTEGER NOT NULL, `mode` TEXT NOT NULL, `baseWidgetJsUrl` TEXT NOT NULL, `baseTemplateLastHash` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room keeps the schema's identity hash in this table for the check it runs on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row. Running this on a file that
        // already has the row overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c996e2ee8c8d0229ff1fe5ce60fab4a0')");
      }

      // Each block builds the expected TableInfo from column, foreign-key and index descriptions,
      // reads the actual layout with TableInfo.read, and compares the two with equals. On the
      // first mismatch it returns a failure naming the table and entity class with both layouts,
      // and later tables are not checked. RoomOpenHelper turns a false result into an exception.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The initial capacity of each column map equals that table's column count, here 21.
        final HashMap<String, TableInfo.Column> _columnsStories = new HashMap<String, TableInfo.Column>(21);
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position and
        // default value. Position 0 means the column is outside the key. Positions 1 to 4 give the
        // order of PRIMARY KEY(id, widgetId, internalTags, contentType), and these positions must
        // match the CREATE statement.
        _columnsStories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStories.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 2, null, 1));
        _columnsStories.put("internalTags", new TableInfo.Column("internalTags", "TEXT", true, 3, null, 1));
        // Here the NOT NULL flag is true while the key position is 0, matching tags being required
        // but outside the stories key.
        _columnsStories.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsStories.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 4, null, 1));
        _columnsStories.put("handle", new TableInfo.Column("handle", "TEXT", false, 0, null, 1));
        _columnsStories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsStories.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        // The NOT NULL flag is false here because live is declared as plain INTEGER. Flipping
        // either side alone makes the comparison fail.
        _columnsStories.put("live", new TableInfo.Column("live", "INTEGER", false, 0, null, 1));
        _columnsStories.put("originalPoster", new TableInfo.Column("originalPoster", "TEXT", false, 0, null, 1));
        _columnsStories.put("resizedPoster", new TableInfo.Column("resizedPoster", "TEXT", false, 0, null, 1));
        _columnsStories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsStories.put("posterPortrait", new TableInfo.Column("posterPortrait", "TEXT", false, 0, null, 1));
        _columnsStories.put("posterLandscape", new TableInfo.Column("posterLandscape", "TEXT", false, 0, null, 1));
        _columnsStories.put("posterSquare", new TableInfo.Column("posterSquare", "TEXT", false, 0, null, 1));
        _columnsStories.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsStories.put("deeplink", new TableInfo.Column("deeplink", "TEXT", false, 0, null, 1));
        _columnsStories.put("published", new TableInfo.Column("published", "INTEGER", false, 0, null, 1));
        _columnsStories.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", false, 0, null, 1));
        _columnsStories.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        _columnsStories.put("storyType", new TableInfo.Column("storyType", "TEXT", false, 0, null, 1));
        // No foreign keys are expected. The comparison includes this set, so a foreign key present
        // in the live table would fail the check.
        final HashSet _foreignKeysStories = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesStories = new HashSet<TableInfo.Index>(1);
        // Mirrors the CREATE INDEX statement: the same name, non-unique, the column list
        // ["publishedAt"] and the order ["ASC"].
        _indicesStories.add(new TableInfo.Index("index_stories_publishedAt", false, Arrays.asList("publishedAt"), Arrays.asList("ASC")));
        final TableInfo _infoStories = new TableInfo("stories", _columnsStories, _foreignKeysStories, _indicesStories);
        // Reads the layout of the live table from the connection being opened, so the comparison
        // reflects what is actually on disk.
        final TableInfo _existingStories = TableInfo.read(db, "stories");
        if (!_infoStories.equals(_existingStories)) {
          // The message has the table name, the entity class, and then both layouts printed one
          // after the other to make the difference visible.
          return new RoomOpenHelper.ValidationResult(false, "stories(com.calbedex.android_sdk.db.entity.StoryEntity).\n"
                  + " Expected:\n" + _infoStories + "\n"
                  + " Found:\n" + _existingStories);
        }
        // seen has a single key column: storyId at position 1, with seenAt nullable.
        final HashMap<String, TableInfo.Column> _columnsSeen = new HashMap<String, TableInfo.Column>(2);
        _columnsSeen.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, 1));
        _columnsSeen.put("seenAt", new TableInfo.Column("seenAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSeen = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSeen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeen = new TableInfo("seen", _columnsSeen, _foreignKeysSeen, _indicesSeen);
        final TableInfo _existingSeen = TableInfo.read(db, "seen");
        if (!_infoSeen.equals(_existingSeen)) {
          return new RoomOpenHelper.ValidationResult(false, "seen(com.calbedex.android_sdk.db.entity.SeenEntity).\n"
                  + " Expected:\n" + _infoSeen + "\n"
                  + " Found:\n" + _existingSeen);
        }
        // presentation has the same layout as seen: storyId is the sole key and presentationDate
        // is nullable.
        final HashMap<String, TableInfo.Column> _columnsPresentation = new HashMap<String, TableInfo.Column>(2);
        _columnsPresentation.put("storyId", new TableInfo.Column("storyId", "INTEGER", true, 1, null, 1));
        _columnsPresentation.put("presentationDate", new TableInfo.Column("presentationDate", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysPresentation = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPresentation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPresentation = new TableInfo("presentation", _columnsPresentation, _foreignKeysPresentation, _indicesPresentation);
        final TableInfo _existingPresentation = TableInfo.read(db, "presentation");
        if (!_infoPresentation.equals(_existingPresentation)) {
          return new RoomOpenHelper.ValidationResult(false, "presentation(com.calbedex.android_sdk.db.entity.PresentationEntity).\n"
                  + " Expected:\n" + _infoPresentation + "\n"
                  + " Found:\n" + _existingPresentation);
        }
        // widgets has 23 columns. Key positions 1, 2 and 3 go to id, tags and contentType,
        // matching PRIMARY KEY(id, tags, contentType).
        final HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<String, TableInfo.Column>(23);
        _columnsWidgets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWidgets.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("arrowStyle", new TableInfo.Column("arrowStyle", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("autoplay", new TableInfo.Column("autoplay", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("autoplayDelay", new TableInfo.Column("autoplayDelay", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("itemEffect", new TableInfo.Column("itemEffect", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWidgets.put("openLinksInModal", new TableInfo.Column("openLinksInModal", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("openLinksInModalDesktop", new TableInfo.Column("openLinksInModalDesktop", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("planName", new TableInfo.Column("planName", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("published", new TableInfo.Column("published", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("showTitle", new TableInfo.Column("showTitle", "INTEGER", true, 0, null, 1));
        _columnsWidgets.put("skipBookend", new TableInfo.Column("skipBookend", "INTEGER", true, 0, null, 1));
        // Unlike in stories, tags here has key position 2, so it takes part in widget identity.
        _columnsWidgets.put("tags", new TableInfo.Column("tags", "TEXT", true, 2, null, 1));
        _columnsWidgets.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 3, null, 1));
        _columnsWidgets.put("defaultDirection", new TableInfo.Column("defaultDirection", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsWidgets.put("experienceType", new TableInfo.Column("experienceType", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("widgetTitle", new TableInfo.Column("widgetTitle", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
        _columnsWidgets.put("additionalProps", new TableInfo.Column("additionalProps", "TEXT", false, 0, null, 1));
        _columnsWidgets.put("gridColumnsCount", new TableInfo.Column("gridColumnsCount", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysWidgets = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesWidgets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgets = new TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
        final TableInfo _existingWidgets = TableInfo.read(db, "widgets");
        if (!_infoWidgets.equals(_existingWidgets)) {
          return new RoomOpenHelper.ValidationResult(false, "widgets(com.calbedex.android_sdk.db.entity.WidgetEntity).\n"
                  + " Expected:\n" + _infoWidgets + "\n"
                  + " Found:\n" + _existingWidgets);
        }
        // configurations has 51 columns, and widgetId at position 1 is its only key column.
        final HashMap<String, TableInfo.Column> _columnsConfigurations = new HashMap<String, TableInfo.Column>(51);
        _columnsConfigurations.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1));
        _columnsConfigurations.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemImgHeight", new TableInfo.Column("itemImgHeight", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemImgWidth", new TableInfo.Column("itemImgWidth", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemRadius", new TableInfo.Column("itemRadius", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemRadiusUnit", new TableInfo.Column("itemRadiusUnit", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemFontSize", new TableInfo.Column("itemFontSize", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemColor", new TableInfo.Column("itemColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemTextAlign", new TableInfo.Column("itemTextAlign", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemTitleShow", new TableInfo.Column("itemTitleShow", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemBorderWidth", new TableInfo.Column("itemBorderWidth", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemBorderColor", new TableInfo.Column("itemBorderColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemBorderPadding", new TableInfo.Column("itemBorderPadding", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemOverlayColor", new TableInfo.Column("itemOverlayColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemOverlayOpacity", new TableInfo.Column("itemOverlayOpacity", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemSeenOpacity", new TableInfo.Column("itemSeenOpacity", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemSeenBorderColor", new TableInfo.Column("itemSeenBorderColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemSeenBorderWidth", new TableInfo.Column("itemSeenBorderWidth", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemMarkAsSeen", new TableInfo.Column("itemMarkAsSeen", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemLiveLabel", new TableInfo.Column("itemLiveLabel", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemLiveBackground", new TableInfo.Column("itemLiveBackground", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemLiveColor", new TableInfo.Column("itemLiveColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemLiveLabelSize", new TableInfo.Column("itemLiveLabelSize", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemLiveBorderWidth", new TableInfo.Column("itemLiveBorderWidth", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemLiveBorderColor", new TableInfo.Column("itemLiveBorderColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemLiveLabelPosition", new TableInfo.Column("itemLiveLabelPosition", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemNewLabelShow", new TableInfo.Column("itemNewLabelShow", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemNewLabel", new TableInfo.Column("itemNewLabel", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemNewBackground", new TableInfo.Column("itemNewBackground", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemNewColor", new TableInfo.Column("itemNewColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemNewLabelPosition", new TableInfo.Column("itemNewLabelPosition", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("itemNewLabelSize", new TableInfo.Column("itemNewLabelSize", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("borderRadius", new TableInfo.Column("borderRadius", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("borderWidth", new TableInfo.Column("borderWidth", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("borderColor", new TableInfo.Column("borderColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("showTitle", new TableInfo.Column("showTitle", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("titleSize", new TableInfo.Column("titleSize", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("titleColor", new TableInfo.Column("titleColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("storyTextPosition", new TableInfo.Column("storyTextPosition", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("verticalSpacing", new TableInfo.Column("verticalSpacing", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("horizontalSpacing", new TableInfo.Column("horizontalSpacing", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("itemsGap", new TableInfo.Column("itemsGap", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("headerBorderSize", new TableInfo.Column("headerBorderSize", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("headerBorderColor", new TableInfo.Column("headerBorderColor", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("headerAlign", new TableInfo.Column("headerAlign", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("modalBackground", new TableInfo.Column("modalBackground", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("modalBtnWidth", new TableInfo.Column("modalBtnWidth", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("modalBtnHeight", new TableInfo.Column("modalBtnHeight", "INTEGER", true, 0, null, 1));
        _columnsConfigurations.put("modalBtnBackground", new TableInfo.Column("modalBtnBackground", "TEXT", false, 0, null, 1));
        _columnsConfigurations.put("modalBtnFill", new TableInfo.Column("modalBtnFill", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysConfigurations = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesConfigurations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigurations = new TableInfo("configurations", _columnsConfigurations, _foreignKeysConfigurations, _indicesConfigurations);
        final TableInfo _existingConfigurations = TableInfo.read(db, "configurations");
        if (!_infoConfigurations.equals(_existingConfigurations)) {
          return new RoomOpenHelper.ValidationResult(false, "configurations(com.calbedex.android_sdk.db.entity.ConfigurationEntity).\n"
                  + " Expected:\n" + _infoConfigurations + "\n"
                  + " Found:\n" + _existingConfigurations);
        }
        // adConfigs has 13 columns, and each one has its NOT NULL flag set to true, matching the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAdConfigs = new HashMap<String, TableInfo.Column>(13);
        _columnsAdConfigs.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1));
        _columnsAdConfigs.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
        _columnsAdConfigs.put("startAdsAt", new TableInfo.Column("startAdsAt", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("maxCount", new TableInfo.Column("maxCount", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("adLabel", new TableInfo.Column("adLabel", "TEXT", true, 0, null, 1));
        _columnsAdConfigs.put("adLabelBackground", new TableInfo.Column("adLabelBackground", "TEXT", true, 0, null, 1));
        _columnsAdConfigs.put("adLabelColor", new TableInfo.Column("adLabelColor", "TEXT", true, 0, null, 1));
        _columnsAdConfigs.put("allowAdSkip", new TableInfo.Column("allowAdSkip", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("minAutoAdvance", new TableInfo.Column("minAutoAdvance", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("adLabelFontSize", new TableInfo.Column("adLabelFontSize", "INTEGER", true, 0, null, 1));
        _columnsAdConfigs.put("adUnitPath", new TableInfo.Column("adUnitPath", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysAdConfigs = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAdConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdConfigs = new TableInfo("adConfigs", _columnsAdConfigs, _foreignKeysAdConfigs, _indicesAdConfigs);
        final TableInfo _existingAdConfigs = TableInfo.read(db, "adConfigs");
        if (!_infoAdConfigs.equals(_existingAdConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "adConfigs(com.calbedex.android_sdk.db.entity.AdsConfigEntity).\n"
                  + " Expected:\n" + _infoAdConfigs + "\n"
                  + " Found:\n" + _existingAdConfigs);
        }
        // fonts has widgetId at position 1 and configProperty at position 2, the same order as its
        // composite key. fontId is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsFonts = new HashMap<String, TableInfo.Column>(5);
        _columnsFonts.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, 1));
        _columnsFonts.put("configProperty", new TableInfo.Column("configProperty", "TEXT", true, 2, null, 1));
        _columnsFonts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsFonts.put("family", new TableInfo.Column("family", "TEXT", true, 0, null, 1));
        _columnsFonts.put("fontId", new TableInfo.Column("fontId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysFonts = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesFonts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFonts = new TableInfo("fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
        final TableInfo _existingFonts = TableInfo.read(db, "fonts");
        if (!_infoFonts.equals(_existingFonts)) {
          return new RoomOpenHelper.ValidationResult(false, "fonts(com.calbedex.android_sdk.db.entity.Font).\n"
                  + " Expected:\n" + _infoFonts + "\n"
                  + " Found:\n" + _existingFonts);
        }
        // base_templates has two required columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsBaseTemplates = new HashMap<String, TableInfo.Column>(2);
        _columnsBaseTemplates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBaseTemplates.put("html", new TableInfo.Column("html", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBaseTemplates = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesBaseTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBaseTemplates = new TableInfo("base_templates", _columnsBaseTemplates, _foreignKeysBaseTemplates, _indicesBaseTemplates);
        final TableInfo _existingBaseTemplates = TableInfo.read(db, "base_templates");
        if (!_infoBaseTemplates.equals(_existingBaseTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, "base_templates(com.calbedex.android_sdk.db.entity.BaseTemplate).\n"
                  + " Expected:\n" + _infoBaseTemplates + "\n"
                  + " Found:\n" + _existingBaseTemplates);
        }
        // widget_base_template has four required columns, with id as the key.
        final HashMap<String, TableInfo.Column> _columnsWidgetBaseTemplate = new HashMap<String, TableInfo.Column>(4);
        _columnsWidgetBaseTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWidgetBaseTemplate.put("mode", new TableInfo.Column("mode", "TEXT", true, 0, null, 1));
        _columnsWidgetBaseTemplate.put("baseWidgetJsUrl", new TableInfo.Column("baseWidgetJsUrl", "TEXT", true, 0, null, 1));
        _columnsWidgetBaseTemplate.put("baseTemplateLastHash", new TableInfo.Column("baseTemplateLastHash", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysWidgetBaseTemplate = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesWidgetBaseTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetBaseTemplate = new TableInfo("widget_base_template", _columnsWidgetBaseTemplate, _foreignKeysWidgetBaseTemplate, _indicesWidgetBaseTemplate);
        final TableInfo _existingWidgetBaseTemplate = TableInfo.read(db, "widget_base_template");
        if (!_infoWidgetBaseTemplate.equals(_existingWidgetBaseTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "widget_base_template(com.calbedex.android_sdk.db.entity.WidgetBaseTemplateEntity).\n"
                  + " Expected:\n" + _infoWidgetBaseTemplate + "\n"
                  + " Found:\n" + _existingWidgetBaseTemplate);
        }
        // This point is reached only when all nine tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c996e2ee8c8d0229ff1fe5ce60fab4a0", "c996e2ee8c8d0229ff1fe5ce60fab4a0");
    // The framework helper cannot be built without a context.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The framework helper opens the file named by configuration.name and calls back into
    // _openHelper for creation, upgrade and open.
    return new FrameworkSQLiteOpenHelper(_context, configuration.name, _openHelper);
  }

  /**
   * Both maps are empty because the schema declares no shadow tables and no views.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The listed names are the tables whose writes can be reported to observers. A table left out
    // here would never trigger a notification, even though it exists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stories","seen","presentation","widgets","configurations","adConfigs","fonts","base_templates","widget_base_template");
  }

  /**
   * Maps each listed class to the converter classes it requires. Each of the four entries maps to
   * an empty list, so Room expects no converter instances to be supplied through the builder.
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
   * Returns an empty set, so no AutoMigrationSpec classes are required.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList over an empty array yields a fixed-size empty list. Whatever specs are passed
    // in, no automatic migrations are offered.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked locking. The first caller finds the field null, takes the lock, checks again,
   * builds the DAO around this database and stores it. A second thread waiting on the lock sees
   * the stored value at the recheck and returns the same instance. Later calls return from the
   * fast path without locking.
   */
  @Override
  public final StoryDaoImpl getStoryDao() {
    if (_storyDao != null) {
      return _storyDao;
    } else {
      // The lock is this object, which is shared with the other three getters. Building one DAO
      // therefore briefly blocks the first-time creation of the others.
      synchronized(this) {
        // The second check stops a thread that waited on the lock from replacing the instance
        // another thread has just stored.
        if(_storyDao == null) {
          _storyDao = new StoryDaoImpl(this);
        }
        return _storyDao;
      }
    }
  }

  /**
   * Follows the same lazy, locked pattern as getStoryDao and returns one shared SeenDaoImpl.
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
   * Follows the same pattern and returns one shared WidgetDao, built with this database.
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
   * Follows the same pattern and returns one shared WidgetBaseTemplateDaoImpl.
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
