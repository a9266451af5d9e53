/*
 * Compares two objects by casting both to Item and comparing their score fields.
 */
package valsatro.common;

import java.util.Comparator;

// Sorts items by descending score
class ItemComparator implements Comparator {

  final DialogController dialog;

  ItemComparator(DialogController dialog) {
    this.dialog = dialog;
  }

  @Override
  public int compare(Object arg0, Object arg1) {
    return compareItems((Item) arg0, (Item) arg1);
  }

  /**
   * With scores 3 and 5 it returns 1, which places the 5 first; equal scores return 0.
   */
  public int compareItems(Item item1, Item item2) {

    if (item1.score < item2.score) {
      return 1;
    }
    if (item1.score > item2.score) {
      return -1;
    }
    return 0;
  }

}
