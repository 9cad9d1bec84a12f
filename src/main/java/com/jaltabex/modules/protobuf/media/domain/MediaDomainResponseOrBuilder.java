// Written for this build from the callers' use (protobuf-lite 3.0.1 layout).
// source: MediaDomainResponse.proto (java_multiple_files)

package com.jaltabex.modules.protobuf.media.domain;

public interface MediaDomainResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:MediaDomainResponse)
    com.google.protobuf.MessageLiteOrBuilder {
}
