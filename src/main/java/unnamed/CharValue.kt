/*
 * Holds a char constant, typed as the builtin primitive char, and prints it as its hex code plus a
 * readable form.
 */
package unnamed

/**
 * 字符常量。
 */
class CharValue(value: Char) : ConstantValue<Char>(value, 0) {
  override fun getType(module: ModuleDescriptor): KotlinType =
    module.builtIns.getPrimitiveKotlinType(PrimitiveType.CHAR)

  override fun toString(): String {
    fun Char.toPrintable(): String = when (this) {
      '\n' -> "\\n"
      '\r' -> "\\r"
      '\t' -> "\\t"
      '\b' -> "\\b"
      '\u000C' -> "\\f"
      else -> when (category) {
        // 对未分配、行/段分隔符、控制、格式化等字符进行替代显示
        CharCategory.UNASSIGNED,
        CharCategory.LINE_SEPARATOR,
        CharCategory.PARAGRAPH_SEPARATOR,
        CharCategory.CONTROL,
        CharCategory.FORMAT,
        CharCategory.PRIVATE_USE,
        CharCategory.SURROGATE,
        -> "?"

        else -> this.toString()
      }
    }
    return "\\u%04X ('%s')".format(value.code, value.toPrintable())
  }
}
