package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

public class ll
  implements Parcelable.Creator
{
  /**
   * Writes only the fields whose ids appear in value.e(); a field missing from that set is left
   * out of the parcel rather than written as a default.
   */
  static void a(ih.g value, Parcel parcel, int flags)
  {
    int header = com.google.android.gms.common.internal.safeparcel.c_2.a(parcel);
    Set<Integer> fieldIds = value.e();
    if (fieldIds.contains(Integer.valueOf(1))) {
      com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, 1, value.f());
    }
    if (fieldIds.contains(Integer.valueOf(2))) {
      com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, 2, value.g());
    }
    if (fieldIds.contains(Integer.valueOf(3))) {
      com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, 3, value.h(), true);
    }
    // Takes the value returned by the first call, so every field write must stay between these two
    // calls.
    com.google.android.gms.common.internal.safeparcel.c_2.a(parcel, header);
  }
  
  /**
   * Ids other than 1 to 3 go to the default branch and are not added to the set.
   */
  public ih.g a(Parcel parcel)
  {
    boolean boolValue = false;
    int end = com.google.android.gms.common.internal.safeparcel.a_2.b(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    String stringValue = null;
    int intValue = 0;
    while (parcel.dataPosition() < end)
    {
      int header = com.google.android.gms.common.internal.safeparcel.a_2.a(parcel);
      switch (com.google.android.gms.common.internal.safeparcel.a_2.a(header))
      {
      default: 
        com.google.android.gms.common.internal.safeparcel.a_2.b(parcel, header);
        break;
      case 1: 
        intValue = com.google.android.gms.common.internal.safeparcel.a_2.g(parcel, header);
        fieldIds.add(Integer.valueOf(1));
        break;
      case 2: 
        boolValue = com.google.android.gms.common.internal.safeparcel.a_2.c(parcel, header);
        fieldIds.add(Integer.valueOf(2));
        break;
      case 3: 
        stringValue = com.google.android.gms.common.internal.safeparcel.a_2.n(parcel, header);
        fieldIds.add(Integer.valueOf(3));
      }
    }
    // The loop can stop past end when a field read runs over; that case throws instead of
    // returning partial data.
    if (parcel.dataPosition() != end) {
      throw new com.google.android.gms.common.internal.safeparcel.b_2("Overread allowed size end=" + end, parcel);
    }
    // Fields absent from the parcel keep 0, false and null, and their ids stay out of the set.
    return new ih.g(fieldIds, intValue, boolValue, stringValue);
  }
  
  public ih.g[] a(int size)
  {
    return new ih.g[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return a(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
