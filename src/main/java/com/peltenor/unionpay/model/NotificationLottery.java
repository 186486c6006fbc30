package com.peltenor.unionpay.model;

import com.peltenor.unionpay.entity.ResultBeanDetail;

/**
 * The interface Notification lottery.
 */
public interface NotificationLottery {

	/**
     * Notification winning.
     *
     * @param entity the entity
     */
    void notificationWinning(ResultBeanDetail entity);
}
