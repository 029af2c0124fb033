package com.evretor.luoluo.network;

/**
 * Answer of PayService.upload; no caller reads a field of it yet.
 */
public class WrapperRspImage {
}
