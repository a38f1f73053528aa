package io.etp.collector;

import unnamed.MessageLiteOrBuilder;

/**
 * Declares no members of its own; only extends MessageLiteOrBuilder.
 */
public interface RegisterResponseOrBuilder extends MessageLiteOrBuilder {
}
