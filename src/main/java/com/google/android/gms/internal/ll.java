/*
 * Writes and rebuilds ih.g objects in the SafeParcel format. The writer emits only the field ids
 * present in the set from value.e(), so absent fields are left out of the parcel. The reader
 * collects the ids it actually sees and passes that set, with the values, to the ih.g constructor,
 * so a write followed by a read keeps the same ids; fields that were not read keep 0, false and
 * null.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.HashSet;
import java.util.Set;

public class ll
  implements Parcelable.Creator
{
  static void a(ih.g value, Parcel parcel, int flags)
  {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    Set<Integer> fieldIds = value.e();
    if (fieldIds.contains(1)) {
      SafeParcelWriter.writeInt(parcel, 1, value.f());
    }
    if (fieldIds.contains(2)) {
      SafeParcelWriter.writeBoolean(parcel, 2, value.g());
    }
    if (fieldIds.contains(3)) {
      SafeParcelWriter.writeString(parcel, 3, value.h(), true);
    }
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
  
  public ih.g a(Parcel parcel)
  {
    boolean boolValue = false;
    // The returned value is the end position of this object. The loop reads field headers until it
    // is reached, and unknown ids are skipped, so parcels with extra fields still parse.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Set<Integer> fieldIds = new HashSet<Integer>();
    String stringValue = null;
    int intValue = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        intValue = SafeParcelReader.readInt(parcel, header);
        fieldIds.add(1);
        break;
      case 2: 
        boolValue = SafeParcelReader.readBoolean(parcel, header);
        fieldIds.add(2);
        break;
      case 3: 
        stringValue = SafeParcelReader.createString(parcel, header);
        fieldIds.add(3);
      }
    }
    // A field that reads past the object's end leaves the position beyond it, and the whole object
    // is then rejected.
    if (parcel.dataPosition() != end) {
      throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
    }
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

  /**
   * Serves Parcelable.Creator for arrays; each slot starts null.
   */
  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
