package com.caltelio.pay.model;

public class WithDrawalDetailBean {

}
