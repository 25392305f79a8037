/*
 * Holds one call log entry; a new record starts with empty text fields, the current time and zero
 * duration.
 */
package cn.com.prinerex.supercleanhistory;

import java.util.Date;

public class CallRecord {
    String remark;
    String number;
    String name;
    Date date;
    long duration;

    public CallRecord() {
        remark = "";
        number = "";
        name = "";
        date = new Date();
        duration = 0;
    }
}
