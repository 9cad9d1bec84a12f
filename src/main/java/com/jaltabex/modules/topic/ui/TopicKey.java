/*
 * Wraps a ReportItem as a key whose equality and hash depend only on the item's type, so two keys
 * with the same type count as one entry in a set or map.
 */
package com.jaltabex.modules.topic.ui;

import com.jaltabex.modules.protobuf.messages8.ReportInfo;

public class TopicKey {

    private ReportInfo.ReportItem topic;

    public TopicKey(ReportInfo.ReportItem topic) {
        this.topic = topic;
    }

    public ReportInfo.ReportItem getTopic() {
        return topic;
    }

    @Override
    public boolean equals(Object obj) {
        final TopicKey key = (TopicKey) obj;
        return this.topic.getType() == key.topic.getType();
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal keys share the type and therefore the hash.
        return topic.getType();
    }
}
