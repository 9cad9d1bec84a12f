package com.jaltabex.framework.DataReport;

/**
 * The report event ids under the name some pages use: the same fields as DataReportEvents.
 */
public class EventIds extends DataReportEvents {
}
