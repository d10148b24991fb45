/*
 * Immutable id, cli and uri triple; AccountReceiverManagerTest stores one and expects its uri to
 * be opened once the package is added.
 */
package com.vivo.sdkplugin.account;

/**
 * 游戏中心安装后要跳转的信息
 */
public class JumpInfo {
    private final String id;
    private final String cli;
    private final String uri;

    public JumpInfo(String id, String cli, String uri) {
        this.id = id;
        this.cli = cli;
        this.uri = uri;
    }

    public String getId() {
        return id;
    }

    public String getCli() {
        return cli;
    }

    public String getUri() {
        return uri;
    }
}
