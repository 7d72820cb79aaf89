package com.lanroro.moneytracker;

/**
 * Holds a number and a name, set only by the constructor.
 */
public  class spicatmethod          
{
private  String number;
private String name;
public spicatmethod(String num, String no)
{
number=num;
name=no;
}

public String getNumber() 
{
return number;
}

public String getName() 
{
return name;
}
}
