/*
 * Rule option of type OPTION_ASSOCIATED_USER that carries three free string parameters and moves
 * them between a Parcel and the param_str_1 to param_str_3 entries of ContentValues; the second
 * string also serves as its table name.
 */
package com.bradero.model.options;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.bradero.model.ConditionType;

public class AssociatedUserOption extends RuleOption {

    public String firstString;
    public String secondString;
    public String thirdString;

    public AssociatedUserOption() {
        super(ConditionType.OPTION_ASSOCIATED_USER);
    }

    /**
     * Reads in the same order writeFieldsToParcel writes, first, second, third; reordering either
     * side swaps the fields.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        this.firstString = in.readString();
        this.secondString = in.readString();
        this.thirdString = in.readString();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstString);
        dest.writeString(this.secondString);
        dest.writeString(this.thirdString);
    }

    /**
     * The table name is whatever secondString holds, so it is null until a parcel, content values
     * or a caller sets it.
     */
    @Override
    public String getTableName() {
        return this.secondString;
    }

    @Override
    public void saveValues(ContentValues values, SQLiteDatabase db) {
        this.firstString = values.getAsString("param_str_1");
        this.secondString = values.getAsString("param_str_2");
        this.thirdString = values.getAsString("param_str_3");
    }

    @Override
    public void toContentValues(ContentValues values) {
        values.put("param_str_1", this.firstString);
        values.put("param_str_2", this.secondString);
        values.put("param_str_3", this.thirdString);
    }

    @Override
    public void initialize2(Context context) {
    }


}
