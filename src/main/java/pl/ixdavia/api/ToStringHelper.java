package pl.ixdavia.api;

/**
 * A helper class for creating standardised <code>toString()</code> methods for value objects. The
 * generated style is:
 *
 * <pre>
 * ValueClass{fieldName1=value1, fieldName2=value2}
 * </pre>
 */
public final class ToStringHelper {
  private final String className;
  /**
   * head is a dummy node that never holds an entry; entries start at head.next.
   */
  private ValueNode head = new ValueNode();
  /**
   * tail always points at the last node, so each append takes constant time.
   */
  private ValueNode tail = head;
  /**
   * While false, entries with null values are printed as "null".
   */
  private boolean omitNullValues = false;

  ToStringHelper(String className) {
    this.className = ObjectHelper.checkNotNull(className);
  }

  /**
   * Add name and value pair to a {@link ValueNode}. If value is null,
   * formatted as "null".
   *
   * @param name name of the value
   * @param value value to add
   * @return this instance for method chaining
   */
  public ToStringHelper add(String name, Object value) {
    return addEntry(name, value);
  }

  /**
   * Add name and boolean value pair to a {@link ValueNode}.
   *
   * @param name name of the value
   * @param value boolean value to add, will be formatted as "true" or "false"
   * @return this instance for method chaining
   */
  public ToStringHelper addBoolean(String name, boolean value) {
    return addEntry(name, String.valueOf(value));
  }

  /**
   * Add name and double value pair to a {@link ValueNode}.
   *
   * @param name name of the value
   * @param value double value to add
   * @return this instance for method chaining
   */
  public ToStringHelper addDouble(String name, double value) {
    return addEntry(name, String.valueOf(value));
  }

  /**
   * Add name and int value pair to a {@link ValueNode}.
   *
   * @param name name of the value
   * @param value int value to add
   * @return this instance for method chaining
   */
  public ToStringHelper addInt(String name, int value) {
    return addEntry(name, String.valueOf(value));
  }

  /**
   * Add name and long value pair to a {@link ValueNode}.
   *
   * @param name name of the value
   * @param value long value to add
   * @return this instance for method chaining
   */
  public ToStringHelper addLong(String name, long value) {
    return addEntry(name, String.valueOf(value));
  }

  /**
   * Add unnamed object to a {@link ValueNode}.
   *
   * @param value value to add
   * @return this instance for method chaining
   */
  public ToStringHelper addValue(Object value) {
    // The name stays null, so toString prints only the value, with no "name=".
    appendHolder().value = value;
    return this;
  }

  /**
   * Generates a <code>toString()</code> string.
   */
  @Override
  public String toString() {
    // Read once so that a single call applies one consistent rule to every node.
    boolean omitNullValuesSnapshot = omitNullValues;
    // Starts empty so the first printed entry has no leading comma; skipped entries don't use it
    // up.
    String nextSeparator = "";
    // Example: className "Offer" with add("id", 5) and addValue(7) gives "Offer{id=5, 7}".
    StringBuilder builder = new StringBuilder(32).append(className).append('{');
    for (ValueNode node = head.next; node != null; node = node.next) {
      if (!omitNullValuesSnapshot || node.value != null) {
        builder.append(nextSeparator);
        nextSeparator = ", ";

        if (node.name != null) {
          builder.append(node.name).append('=');
        }
        builder.append(node.value);
      }
    }
    return builder.append('}').toString();
  }

  private ValueNode appendHolder() {
    ValueNode valueNode = new ValueNode();
    // Links the new node after the old tail, then makes it the new tail.
    tail = tail.next = valueNode;
    return valueNode;
  }

  private ToStringHelper addEntry(String name, Object value) {
    ValueNode entry = appendHolder();
    entry.value = value;
    // The node is linked before this check, so if the check throws, an entry is already appended.
    entry.name = ObjectHelper.checkNotNull(name);
    return this;
  }
}
