/*
 * Navigation directions that open the start month picker, passing month, year and years as Bundle
 * integers. getActionId always returns the startMonthPickerFragment id. Equality, hashing and
 * toString use only those three arguments.
 */
package app.calendar;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

public final class StartMonthPickerState implements NavDirections {
    public final int layoutId;
    /**
     * The three arguments are stored as given, with no range check.
     */
    public final int selectedMonth;
    public final int selectedYear;
    public final int years;
    @Override
    public final boolean equals(java.lang.Object p1) {
        if (this == p1) {
            return true;
        }
        if (!(p1 instanceof StartMonthPickerState)) {
            return false;
        }
        StartMonthPickerState other = (StartMonthPickerState) p1;
        if (this.selectedMonth != other.selectedMonth) {
            return false;
        }
        if (this.selectedYear != other.selectedYear) {
            return false;
        }
        return this.years == other.years;
    }
    @Override
    public final java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("StartMonthPickerFragment(selectedMonth=").append(this.selectedMonth).append(", selectedYear=").append(this.selectedYear).append(", years=").append(this.years).append(")");
        return sb.toString();
    }
    @Override
    public final int getActionId() {
        return this.layoutId;
    }
    @Override
    public final Bundle getArguments() {
        Bundle args = new Bundle();
        // These key names are the ones the destination must read the values by.
        args.putInt("selectedMonth", this.selectedMonth);
        args.putInt("selectedYear", this.selectedYear);
        args.putInt("years", this.years);
        return args;
    }
    @Override
    public final int hashCode() {
        // For example, month 2, year 2000 and years 1 hash to (2*31+2000)*31+1 = 63923.
        return ((this.selectedMonth * 31) + this.selectedYear) * 31 + this.years;
    }
    /**
     * The no-argument form passes zero for all three arguments.
     */
    public StartMonthPickerState() {
        this(0, 0, 0);
    }
    public StartMonthPickerState(int p1, int p2, int p3) {
        this.selectedMonth = p1;
        this.selectedYear = p2;
        this.years = p3;
        this.layoutId = R.id.startMonthPickerFragment;
    }
}
