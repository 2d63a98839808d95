package com.qihoo.gamead;

public interface CloseListener {
    void close();
}
