/*
 * Represents a member as a name plus a descriptor string, in a method form and a field form that
 * join the two differently. toString always returns nameWithDesc. Equality and hashing use both
 * name and desc, and a method descriptor never equals a field descriptor even with identical
 * strings.
 */
package unnamed

sealed class DescriptorBase {

    abstract val name: String

    abstract val desc: String

    abstract val nameWithDesc: String

    final override fun toString(): String {
        return this.nameWithDesc
    }

    class MethodDescriptor(override val name: String, override val desc: String) : DescriptorBase() {
        /**
         * Name and desc are joined directly, so name "run" with desc "()V" gives "run()V".
         */
        override val nameWithDesc: String get() = "$name$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodDescriptor) return false
            if (this.name != other.name) return false
            if (this.desc != other.desc) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = 31 * result + this.desc.hashCode()
            return result
        }
    }

    class FieldDescriptor(override val name: String, override val desc: String) : DescriptorBase() {
        /**
         * A colon separates the parts, so name "x" with desc "I" gives "x:I".
         */
        override val nameWithDesc: String get() = "$name:$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldDescriptor) return false
            if (this.name != other.name) return false
            if (this.desc != other.desc) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = 31 * result + this.desc.hashCode()
            return result
        }
    }
}
