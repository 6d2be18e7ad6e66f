/*
 * Parcelable holder for one conditional user property: name and origin, a UserAttributeParcel, two
 * timestamps and a timeout, an active flag, and up to three EventInfo values. Instances come from
 * the field-by-field constructor or the copy constructor. writeToParcel serializes every field
 * under numeric ids 2 to 12 inside one object header, and CREATOR supplies the reverse direction.
 */
package io.selmetor.spring.analytics2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import io.selmetor.spring.connection.Preconditions;
import io.selmetor.spring.parcel4.AbstractSafeParcelable;
import io.selmetor.spring.parcel4.ParcelWriter;

public final class ConditionalPropertyParcel extends AbstractSafeParcelable {

  /**
   * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
   * public, static and named CREATOR.
   */
  public static final Parcelable.Creator<ConditionalPropertyParcel> CREATOR =
    new ConditionalPropertyCreator2();

  @Nullable
  public String name;

  public String origin;

  public UserAttributeParcel triggerEvent;

  public long creationTimestamp;

  public boolean active;

  @Nullable
  public String triggerEventName;

  @Nullable
  public final EventInfo timedOutEvent;

  public long triggerTimeout;

  @Nullable
  public EventInfo timeToLiveEvent;

  /**
   * timeToLive, timedOutEvent and expiredEvent are final, so unlike the other fields they cannot
   * change after construction.
   */
  public final long timeToLive;

  @Nullable
  public final EventInfo expiredEvent;

  /**
   * Shallow copy: the UserAttributeParcel and EventInfo references are shared with the source, not
   * cloned. The argument goes through Preconditions.checkNotNull before any field is read.
   */
  public ConditionalPropertyParcel(ConditionalPropertyParcel conditionalUserProperty) {
    Preconditions.checkNotNull(conditionalUserProperty);
    this.name = conditionalUserProperty.name;
    this.origin = conditionalUserProperty.origin;
    this.triggerEvent = conditionalUserProperty.triggerEvent;
    this.creationTimestamp = conditionalUserProperty.creationTimestamp;
    this.active = conditionalUserProperty.active;
    this.triggerEventName = conditionalUserProperty.triggerEventName;
    this.timedOutEvent = conditionalUserProperty.timedOutEvent;
    this.triggerTimeout = conditionalUserProperty.triggerTimeout;
    this.timeToLiveEvent = conditionalUserProperty.timeToLiveEvent;
    this.timeToLive = conditionalUserProperty.timeToLive;
    this.expiredEvent = conditionalUserProperty.expiredEvent;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The returned position must be handed back to finishObjectHeader once every field has been
    // written.
    int $position = ParcelWriter.beginObjectHeader(out);
    // The ids run from 2 to 12 in field declaration order, one id per field.
    ParcelWriter.writeString(out, 2, name, false);
    ParcelWriter.writeString(out, 3, origin, false);
    ParcelWriter.writeParcelable(out, 4, triggerEvent, flags, false);
    ParcelWriter.writeLong(out, 5, creationTimestamp);
    ParcelWriter.writeBoolean(out, 6, active);
    ParcelWriter.writeString(out, 7, triggerEventName, false);
    ParcelWriter.writeParcelable(out, 8, timedOutEvent, flags, false);
    ParcelWriter.writeLong(out, 9, triggerTimeout);
    ParcelWriter.writeParcelable(out, 10, timeToLiveEvent, flags, false);
    ParcelWriter.writeLong(out, 11, timeToLive);
    ParcelWriter.writeParcelable(out, 12, expiredEvent, flags, false);
    ParcelWriter.finishObjectHeader(out, $position);
  }

  public ConditionalPropertyParcel(
      @Nullable String name,
      String origin,
      UserAttributeParcel triggerEvent,
      long creationTimestamp,
      boolean active,
      @Nullable String triggerEventName,
      @Nullable EventInfo timedOutEvent,
      long triggerTimeout,
      @Nullable EventInfo timeToLiveEvent,
      long timeToLive,
      @Nullable EventInfo expiredEvent) {
    this.name = name;
    this.origin = origin;
    this.triggerEvent = triggerEvent;
    this.creationTimestamp = creationTimestamp;
    this.active = active;
    this.triggerEventName = triggerEventName;
    this.timedOutEvent = timedOutEvent;
    this.triggerTimeout = triggerTimeout;
    this.timeToLiveEvent = timeToLiveEvent;
    this.timeToLive = timeToLive;
    this.expiredEvent = expiredEvent;
  }
}
