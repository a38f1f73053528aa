/*
 * Declares the read-only view of the register response message for the protobuf lite runtime.
 */
package io.etp.collector;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RegisterResponseOrBuilder extends MessageLiteOrBuilder {
}
