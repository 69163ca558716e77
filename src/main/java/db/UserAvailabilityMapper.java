/*
 * Converts between a User with its availability settings and a UserWithAvailableTime bundle of
 * database rows. Here toModel goes from the model to the rows and toEntity from the rows back to
 * the model. ChatDetailsMapper hands it Users through convertListOut and stored participants
 * through convertListIn. The user row itself is built by UserMapper. Each date row and time row is
 * keyed by the user's id, so rows from several users can share one list.
 */
package db;

import app.data.db.AvailableDateDb;
import app.data.db.AvailableDateWithTimes;
import app.data.db.AvailableTimeDb;
import app.data.db.UserDb;
import app.data.db.UserWithAvailableTime;

import kotlin.jvm.internal.Intrinsics;

import mapper.BaseMapper;

import com.evrono.infoapps.models.AvailabilitySettings;
import com.evrono.infoapps.models.AvailableDate;
import com.evrono.infoapps.models.AvailableTime;
import com.evrono.infoapps.models.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class UserAvailabilityMapper extends BaseMapper {
    public final UserMapper userMapper = new UserMapper(0);

    @Override
    public final Object toModel(Object obj) {

        ArrayList arrayList;
        Iterable date;
        User user = (User) obj;
        Intrinsics.checkNotNullParameter(user, "outObject");
        UserDb userDb = (UserDb) this.userMapper.toEntity(user);
        AvailabilitySettings availabilitySettings = user.getAvailabilitySettings();
        // Missing settings or a null date list give a null list of dates, not an empty one.
        if (availabilitySettings == null || (date = availabilitySettings.getDates()) == null) {
            arrayList = null;
        } else {
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(date, 10));
            Iterator it = date.iterator();
            while (it.hasNext()) {
                AvailableDate availableDate = (AvailableDate) it.next();
                // Each date row carries the owning user's id next to the date id.
                AvailableDateDb availableDateDb = new AvailableDateDb(user.getId(), availableDate.getId(), availableDate.isActive());
                Iterable times = availableDate.getTimes();
                ArrayList arrayList3 = null;
                if (times != null) {
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(times, 10));
                    Iterator it2 = times.iterator();
                    while (it2.hasNext()) {
                        AvailableTime availableTime = (AvailableTime) it2.next();
                        // Each time row is tagged with both the user id and its date id, and its
                        // active flag is boxed. Example: user u1 with date d1 holding times t1 and
                        // t2 yields two rows, (u1, d1, t1) and (u1, d1, t2).
                        arrayList4.add(new AvailableTimeDb(user.getId(), availableDate.getId(), availableTime.getId(), Boolean.valueOf(availableTime.isActive()), availableTime.getStart(), availableTime.getEnd()));
                    }
                    arrayList3 = arrayList4;
                }
                arrayList2.add(new AvailableDateWithTimes(availableDateDb, arrayList3));
            }
            arrayList = arrayList2;
        }
        return new UserWithAvailableTime(userDb, arrayList);
    }

    @Override
    public final Object toEntity(Object obj) {
        Iterable availableTimes;
        UserWithAvailableTime userWithAvailableTime = (UserWithAvailableTime) obj;
        Intrinsics.checkNotNullParameter(userWithAvailableTime, "inObject");
        User user = (User) this.userMapper.toModel(userWithAvailableTime.user);
        // The quiet-time flag comes straight from the user row and goes into the rebuilt
        // AvailabilitySettings together with the dates.
        Boolean isQuietTimeActive = userWithAvailableTime.user.isQuietTimeActive;
        availableTimes = userWithAvailableTime.availableDates;
        ArrayList arrayList = null;
        if (availableTimes != null) {
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableTimes, 10));
            for (AvailableDateWithTimes item: (Iterable<AvailableDateWithTimes>) availableTimes) {
                AvailableDateWithTimes availableDateWithTimes = item;
                String id = availableDateWithTimes.availableDate.id;
                // A null active flag on the date row is read as false.
                boolean areEqual = Intrinsics.areEqual(availableDateWithTimes.availableDate.isActive, Boolean.TRUE);
                Iterable times = availableDateWithTimes.availableTimes;
                ArrayList arrayList3 = null;
                if (times != null) {
                    Collection destination = new ArrayList();
                    // Keep only the times that belong to this user
                    for (Object element : times) {
                        // Example: if date d1 lists times for u1 and u2, mapping u1 keeps only the
                        // u1 rows. The dates themselves are not filtered, so a date holding only
                        // other users' times comes back with an empty time list.
                        if (Intrinsics.areEqual(((AvailableTimeDb) element).participantId, user.getId())) {
                            destination.add(element);
                        }
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable<?>) destination, 10));
                    Iterator it = destination.iterator();
                    while (it.hasNext()) {
                        AvailableTimeDb availableTimeDb = (AvailableTimeDb) it.next();
                        // Time active flags follow the same rule: only Boolean.TRUE counts as
                        // active.
                        arrayList4.add(new AvailableTime(availableTimeDb.id, Intrinsics.areEqual(availableTimeDb.isActive, Boolean.TRUE), availableTimeDb.start, availableTimeDb.end));
                    }
                    arrayList3 = arrayList4;
                }
                arrayList2.add(new AvailableDate(id, areEqual, arrayList3));
            }
            arrayList = arrayList2;
        }
        // The settings object is always replaced, even when the bundle has no dates; in that case
        // its date list is null.
        user.setAvailabilitySettings(new AvailabilitySettings(isQuietTimeActive, arrayList));
        return user;
    }
}
