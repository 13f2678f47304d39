/*
 * Declares an empty public class with no fields, methods or state.
 */
package app.compat.contacts;

public class ContactsCompat {

}
