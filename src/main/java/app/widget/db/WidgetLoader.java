/*
 * Loads a single widget with its related records by running a Room query inside a transaction.
 * Column indexes are resolved first. One scan then gathers every widget id into three
 * LongSparseArrays, which the dao fills with sections, styles and child lists. Only the first row
 * is then mapped to a WidgetEntity and joined with those loaded relations into a WidgetSettings.
 * The order matters: relations must be populated before the row is mapped, and the cursor is
 * closed and the query released before the transaction ends.
 */
package app.widget.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calbedex.android_sdk.db.StorifymeDatabase;
import com.calbedex.android_sdk.shared.WidgetExperienceType;
import com.calbedex.android_sdk.shared.WidgetType;

import app.labels.DateMapper;
import widgetentity.WidgetChildRef;
import widgetentity.WidgetEntity;
import widgetentity.WidgetSectionRef;
import widgetentity.WidgetStyleRef;
import widgetrelation.WidgetSettings;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WidgetLoader implements Callable {
    /**
     * Supplies the database, the type and date converters, and the populate methods that fill the
     * relation maps.
     */
    public final WidgetDao relations;
    /**
     * Released in the inner finally, so each call consumes it.
     */
    public final RoomSQLiteQuery query;

    public WidgetLoader(WidgetDao relations, RoomSQLiteQuery query) {
        this.relations = relations;
        this.query = query;
    }

    @Override
    public final Object call() {
        WidgetSettings widgetSettings;
        RoomDatabase database = this.relations.database;
        // The main query and the three relation loads run in one transaction, so they read the
        // same data.
        database.beginTransaction();
        try {
            // The cast throws ClassCastException if the dao's database is not a StorifymeDatabase.
            Cursor cursor = DBUtil.query((StorifymeDatabase) database, this.query, true, null);
            try {
                // Each lookup throws if the query's result lacks that column, so the query must
                // select all 23 columns named here.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
                int arrowStyleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrowStyle");
                int autoplayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoplay");
                int autoplayDelayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoplayDelay");
                int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundColor");
                int itemEffectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemEffect");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int openLinksInModalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openLinksInModal");
                int openLinksInModalDesktopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openLinksInModalDesktop");
                int planNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planName");
                int publishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "published");
                int showTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showTitle");
                int skipBookendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "skipBookend");
                int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
                int contentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
                int defaultDirectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultDirection");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int experienceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "experienceType");
                int widgetTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "widgetTitle");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                int additionalPropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additionalProps");
                int gridColumnsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gridColumnsCount");
                // All three maps are keyed by widget id. Sections and styles get null placeholders
                // for populate to replace, and children get an empty list to be filled.
                LongSparseArray<WidgetSectionRef> sectionCollection = new LongSparseArray<>();
                LongSparseArray<WidgetStyleRef> objectCollection = new LongSparseArray<>();
                LongSparseArray<ArrayList<WidgetChildRef>> arrayListCollection = new LongSparseArray<>();
                // Collect the ids of all rows so that the related objects can be loaded in one pass
                while (cursor.moveToNext()) {
                    // A repeated id only overwrites its own null placeholder.
                    sectionCollection.put(cursor.getLong(idIndex), null);
                    objectCollection.put(cursor.getLong(idIndex), null);
                    long key = cursor.getLong(idIndex);
                    // Keeps one list per id, so children from repeated rows share a single list.
                    if (((ArrayList) arrayListCollection.get(key)) == null) {
                        arrayListCollection.put(key, new ArrayList<>());
                    }
                }
                // Puts the cursor back before its first row once the id scan is done.
                cursor.moveToPosition(-1);
                // Fills the maps in place, so the lookups after mapping find loaded values rather
                // than placeholders.
                this.relations.populateSections(sectionCollection);
                this.relations.populateStyles(objectCollection);
                this.relations.populateChildren(arrayListCollection);
                // Stays null, and is returned as null, when the query yields no rows.
                widgetSettings = null;
                // Only the first row becomes a result; any later rows only added their ids to the
                // relation loads.
                if (cursor.moveToFirst()) {
                    WidgetEntity widgetEntity;
                    // A row whose columns are all null maps to a null entity, but a WidgetSettings
                    // with the looked-up relations is still built.
                    if (cursor.isNull(idIndex) && cursor.isNull(accountIdIndex) && cursor.isNull(arrowStyleIndex) && cursor.isNull(autoplayIndex) && cursor.isNull(autoplayDelayIndex) && cursor.isNull(backgroundColorIndex) && cursor.isNull(itemEffectIndex) && cursor.isNull(nameIndex) && cursor.isNull(openLinksInModalIndex) && cursor.isNull(openLinksInModalDesktopIndex) && cursor.isNull(planNameIndex) && cursor.isNull(publishedIndex) && cursor.isNull(showTitleIndex) && cursor.isNull(skipBookendIndex) && cursor.isNull(tagsIndex) && cursor.isNull(contentTypeIndex) && cursor.isNull(defaultDirectionIndex) && cursor.isNull(typeIndex) && cursor.isNull(experienceTypeIndex) && cursor.isNull(widgetTitleIndex) && cursor.isNull(updatedAtIndex) && cursor.isNull(additionalPropsIndex) && cursor.isNull(gridColumnsCountIndex)) {
                        widgetEntity = null;
                    } else {
                        long id = cursor.getLong(idIndex);
                        String accountId = cursor.isNull(accountIdIndex) ? null : cursor.getString(accountIdIndex);
                        String arrowStyle = cursor.isNull(arrowStyleIndex) ? null : cursor.getString(arrowStyleIndex);
                        // Booleans are stored as integers, and any non-zero value is true: 0 gives
                        // false, while 1 or 2 give true.
                        boolean autoplay = cursor.getInt(autoplayIndex) != 0;
                        int autoplayDelay = cursor.getInt(autoplayDelayIndex);
                        String backgroundColor = cursor.isNull(backgroundColorIndex) ? null : cursor.getString(backgroundColorIndex);
                        String itemEffect = cursor.isNull(itemEffectIndex) ? null : cursor.getString(itemEffectIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        boolean openLinksInModal = cursor.getInt(openLinksInModalIndex) != 0;
                        boolean openLinksInModalDesktop = cursor.getInt(openLinksInModalDesktopIndex) != 0;
                        String planName = cursor.isNull(planNameIndex) ? null : cursor.getString(planNameIndex);
                        boolean published = cursor.getInt(publishedIndex) != 0;
                        boolean showTitle = cursor.getInt(showTitleIndex) != 0;
                        boolean skipBookend = cursor.getInt(skipBookendIndex) != 0;
                        String tags = cursor.isNull(tagsIndex) ? null : cursor.getString(tagsIndex);
                        String contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                        String defaultDirection = cursor.isNull(defaultDirectionIndex) ? null : cursor.getString(defaultDirectionIndex);
                        int typeValue = cursor.getInt(typeIndex);
                        // The converter is only null-checked and the mapping is done inline: 0
                        // gives CAROUSEL, and any other value, such as 1 or 5, gives GRID.
                        this.relations.widgetTypeConverter.getClass();
                        WidgetType widgetType = typeValue == 0 ? WidgetType.CAROUSEL : WidgetType.GRID;
                        // Read without an isNull check; a null column yields null, which the first
                        // branch maps to a null experience type.
                        String experienceValue = cursor.getString(experienceTypeIndex);
                        WidgetExperienceType experienceType;
                        if (experienceValue == null) {
                            experienceType = null;
                        } else if (experienceValue.equals("SHORTS")) {
                            experienceType = WidgetExperienceType.SHORTS;
                        } else if (experienceValue.equals("STORY")) {
                            experienceType = WidgetExperienceType.STORY;
                        } else {
                            // Matching is exact and case-sensitive, so "story" throws here. The
                            // finally blocks then close the cursor and end the transaction without
                            // marking it successful.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(experienceValue));
                        }
                        String widgetTitle = cursor.isNull(widgetTitleIndex) ? null : cursor.getString(widgetTitleIndex);
                        // Again only a null check; DateMapper.toDate converts the nullable epoch
                        // value, so a null updatedAt passes null through.
                        this.relations.dateConverter.getClass();
                        // gridColumnsCount is boxed so that a null column stays distinct from 0.
                        widgetEntity = new WidgetEntity(id, accountId, arrowStyle, autoplay, autoplayDelay, backgroundColor, itemEffect, name, openLinksInModal, openLinksInModalDesktop, planName, published, showTitle, skipBookend, tags, contentType, defaultDirection, widgetType, experienceType, widgetTitle, DateMapper.toDate(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex))), cursor.isNull(additionalPropsIndex) ? null : cursor.getString(additionalPropsIndex), cursor.isNull(gridColumnsCountIndex) ? null : Integer.valueOf(cursor.getInt(gridColumnsCountIndex)));
                    }
                    // The section and style can still be null if populate found no match for this
                    // id.
                    WidgetSectionRef widgetSectionRef = (WidgetSectionRef) sectionCollection.get(cursor.getLong(idIndex));
                    WidgetStyleRef widgetStyleRef = (WidgetStyleRef) objectCollection.get(cursor.getLong(idIndex));
                    ArrayList arrayList = (ArrayList) arrayListCollection.get(cursor.getLong(idIndex));
                    // Ensures WidgetSettings never receives a null child list.
                    if (arrayList == null) {
                        arrayList = new ArrayList<>();
                    }
                    widgetSettings = new WidgetSettings(widgetEntity, widgetSectionRef, widgetStyleRef, arrayList);
                }
                // Marked just before returning, so endTransaction commits; any exception thrown
                // earlier skips this line and the transaction rolls back.
                database.setTransactionSuccessful();
                return widgetSettings;
            } finally {
                // Closes the cursor and releases the query before the outer finally ends the
                // transaction.
                cursor.close();
                this.query.release();
            }
        } finally {
            database.endTransaction();
        }
    }
}
