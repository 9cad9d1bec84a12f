// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MediaDomain.proto (java_multiple_files)

package com.jaltabex.modules.protobuf.media.domain;

public interface MediaDomainOrBuilder extends
    // @@protoc_insertion_point(interface_extends:MediaDomain)
    com.google.protobuf.MessageLiteOrBuilder {
}
