/*
 * Holds one calendar event's data as plain fields. Every field is public and paired with a getter
 * and setter that only read or assign it. Dates are kept as strings, so no format is checked or
 * parsed here. The ints and the boolean stay 0 and false until set.
 */
package com.norlanix.DataModels.Calendar;

public class Create_Calendar_Event {
    /**
     * Public, so callers may read or write it directly as well as through getEventId and
     * setEventId; both routes act on the same value.
     */
    public int EventId;

    public int EventPid;

    public String Text;

    public String Description;

    /**
     * StartDate and EndDate are independent strings; nothing here checks that the end comes after
     * the start or that EventLength agrees with them.
     */
    public String StartDate;

    public String EndDate;

    public String CreatedBy;

    public String ModifiedBy;

    public String CreateDate;

    public String ModifiedDate;

    /**
     * Reached through isDeleted and setDeleted, the boolean-style accessor names, rather than
     * getIsDeleted.
     */
    public boolean IsDeleted;

    /**
     * The trailing underscore carries into the accessor names getBusinessId_ and setBusinessId_.
     */
    public String BusinessId_;

    public int EventLength;

    public String owner;

    public String my_editor;

    public String CreatedbyPicture;

    public int getEventId() {
        return EventId;
    }

    public void setEventId(int eventId) {
        EventId = eventId;
    }

    public int getEventPid() {
        return EventPid;
    }

    public void setEventPid(int eventPid) {
        EventPid = eventPid;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    /**
     * Only sets the flag; the object's other fields are left untouched and it can still be read as
     * before.
     */
    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public String getBusinessId_() {
        return BusinessId_;
    }

    public void setBusinessId_(String businessId_) {
        BusinessId_ = businessId_;
    }

    public int getEventLength() {
        return EventLength;
    }

    public void setEventLength(int eventLength) {
        EventLength = eventLength;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getMy_editor() {
        return my_editor;
    }

    public void setMy_editor(String my_editor) {
        this.my_editor = my_editor;
    }

    public String getCreatedbyPicture() {
        return CreatedbyPicture;
    }

    public void setCreatedbyPicture(String createdbyPicture) {
        CreatedbyPicture = createdbyPicture;
    }
}
