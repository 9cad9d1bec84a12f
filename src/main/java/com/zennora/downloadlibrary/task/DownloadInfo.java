package com.zennora.downloadlibrary.task;

/**
 * A task as the js download bridge reports it: its id, sid, service id and extra JSON.
 */
public class DownloadInfo {
    public long id;
    public String sid;
    public String serviceId;
    public String extra;
}
