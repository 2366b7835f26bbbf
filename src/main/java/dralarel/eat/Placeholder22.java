/*
 * Declares another empty package-private class that has no members at all.
 */
package dralarel.eat;

class Placeholder22 {}
