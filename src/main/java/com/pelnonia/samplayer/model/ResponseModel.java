package com.pelnonia.samplayer.model;

// The answer of "login": the code goes out by SMS and nothing of the answer is read.
public class ResponseModel {
}
