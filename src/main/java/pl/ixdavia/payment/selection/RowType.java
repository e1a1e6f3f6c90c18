/*
 * Kinds of list row; each selects a view holder and a recycling view type.
 */
package pl.ixdavia.payment.selection;

enum RowType {
    SECTION_HEADER, BANK_TRANSFER_ITEM, STORED_BANK_ACCOUNT_ITEM
}
