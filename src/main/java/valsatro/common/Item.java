/*
 * Package-private holder; score is a bare field with no accessors or checks.
 */
package valsatro.common;

// What ItemComparator sorts: an item ranked by its score
class Item {

  int score;

}
